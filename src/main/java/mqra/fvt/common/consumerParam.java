package mqra.fvt.common;

/**
 * What a get receives with: a message selector, null for any message, and the milliseconds that
 * the receive waits.
 */
public class consumerParam {

	private String selector;
	/**
	 * 0 makes the receive wait with no limit.
	 */
	private long timeout;

	public String getSelector() {
		return selector;
	}

	public void setSelector(String selector) {
		this.selector = selector;
	}

	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
}
