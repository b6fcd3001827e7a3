package mqra.fvt.common;

import javax.jms.DeliveryMode;
import javax.jms.Message;

/**
 * The header fields that a sender sets: correlation ID and type on the message, delivery mode and
 * priority on the send.
 */
public class JMSHeader {

	private String correlationID;
	private String type;
	/**
	 * These defaults apply when no field is given: persistent delivery and priority 4. Correlation
	 * ID and type stay null.
	 */
	private int deliveryMode = DeliveryMode.PERSISTENT;
	private int priority = Message.DEFAULT_PRIORITY;

	public String getCorrelationID() {
		return correlationID;
	}

	public void setCorrelationID(String correlationID) {
		this.correlationID = correlationID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getDeliveryMode() {
		return deliveryMode;
	}

	public void setDeliveryMode(int deliveryMode) {
		this.deliveryMode = deliveryMode;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
