package mqra.fvt.common;

import java.util.Map;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Puts a message on the queue or gets one from it. The session is non-transacted with
 * AUTO_ACKNOWLEDGE; inside a container transaction the container's connection factory joins the
 * session to that transaction instead.
 */
public class MQJMS {

	/**
	 * Sends one message with the given header fields and properties and returns its JMSMessageID.
	 */
	public String put(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws NamingException, JMSException {
		InitialContext ctx = new InitialContext();
		ConnectionFactory qcf = (ConnectionFactory) ctx.lookup(jmst.getConnectionFactory());
		Queue queue = (Queue) ctx.lookup(jmst.getQueue());
		// Closing this connection in finally also closes its session, producer and consumer, even
		// when a step fails.
		Connection connection = qcf.createConnection();
		try {
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(queue);
			Message message = session.createMessage();
			message.setJMSCorrelationID(jmsh.getCorrelationID());
			message.setJMSType(jmsh.getType());
			for (Map.Entry<String, Object> property : jmsp.getProperties().entrySet()) {
				message.setObjectProperty(property.getKey(), property.getValue());
			}
			for (Map.Entry<String, Object> property : jmss.getProperties().entrySet()) {
				message.setObjectProperty(property.getKey(), property.getValue());
			}
			// Delivery mode and priority take effect through send, not the message. A time to live
			// of 0 means the message never expires.
			producer.send(message, jmsh.getDeliveryMode(), jmsh.getPriority(), Message.DEFAULT_TIME_TO_LIVE);
			// The ID is assigned by send, so it can only be read after the send.
			return message.getJMSMessageID();
		} finally {
			connection.close();
		}
	}

	/**
	 * Receives one message that matches the selector and returns its JMSMessageID, or null when
	 * none arrives within the timeout.
	 */
	public String get(JMSTransactionParam jmst, consumerParam cnsmrprm) throws NamingException, JMSException {
		InitialContext ctx = new InitialContext();
		ConnectionFactory qcf = (ConnectionFactory) ctx.lookup(jmst.getConnectionFactory());
		Queue queue = (Queue) ctx.lookup(jmst.getQueue());
		Connection connection = qcf.createConnection();
		try {
			// A stopped connection delivers nothing, so without start the receive would wait out
			// the whole timeout.
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer consumer = session.createConsumer(queue, cnsmrprm.getSelector());
			// A timeout of 0 blocks until a message arrives.
			Message message = consumer.receive(cnsmrprm.getTimeout());
			consumer.close();
			return message == null ? null : message.getJMSMessageID();
		} finally {
			connection.close();
		}
	}
}
