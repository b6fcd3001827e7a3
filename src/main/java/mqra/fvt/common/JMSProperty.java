package mqra.fvt.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The message's user properties, name to value, each set on the message with setObjectProperty.
 */
public class JMSProperty {

	/**
	 * Insertion order is kept, so properties are set on the message in the order they were given.
	 */
	private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public Map<String, Object> getProperties() {
		return properties;
	}
}
