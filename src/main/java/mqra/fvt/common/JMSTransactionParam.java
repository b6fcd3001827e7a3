package mqra.fvt.common;

/**
 * The JNDI names of the connection factory and the queue that put and get look up.
 */
public class JMSTransactionParam {

	/**
	 * Both names are looked up on every put and get, so both must be set first.
	 */
	private String connectionFactory;
	private String queue;

	public String getConnectionFactory() {
		return connectionFactory;
	}

	public void setConnectionFactory(String connectionFactory) {
		this.connectionFactory = connectionFactory;
	}

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}
}
