package mqra.fvt.common;

/**
 * The provider-specific properties, named JMS_&lt;vendor&gt;_&lt;name&gt;, set on the message the same
 * way as the user properties.
 */
public class JMSproviderSpecific extends JMSProperty {
}
