/*
 * Runs commands read from standard input, one a line, against the service bean in an embedded
 * container and prints one result per command. main sets up the container and the JNDI names, and
 * run either drives the UserTransaction or calls a put_ or get_ method picked by name through
 * reflection. The same ut and jmst serve every line, so after a begin line the puts and gets that
 * follow share one caller transaction until a commit or rollback line.
 */
package mqra.fvt.client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.embeddable.EJBContainer;
import javax.transaction.UserTransaction;

import mqra.fvt.common.JMSHeader;
import mqra.fvt.common.JMSProperty;
import mqra.fvt.common.JMSTransactionParam;
import mqra.fvt.common.JMSproviderSpecific;
import mqra.fvt.common.consumerParam;
import mqra.fvt.service.MQRAFVTService;

/**
 * The start: deploys the module in the embedded container and calls the bean with the commands
 * read from standard input, one a line, printing each result.
 */
public class MQRAFVTClient {

	private static final String USAGE = "usage: put <mode> [name=value ...] | get <mode> <timeout in ms> [selector] | begin | commit | rollback";

	@EJB
	private MQRAFVTService service;

	@Resource
	private UserTransaction ut;

	private final JMSTransactionParam jmst = new JMSTransactionParam();

	public static void main(String[] args) throws Exception {
		EJBContainer container = EJBContainer.createEJBContainer();
		try {
			MQRAFVTClient client = new MQRAFVTClient();
			// run uses the injected service and ut fields, so this bind comes before any line is
			// read.
			container.getContext().bind("inject", client);
			client.jmst.setConnectionFactory("java:comp/env/jms/MQRAFVTQCF");
			client.jmst.setQueue("java:comp/env/jms/MQRAFVTQueue");
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (!line.trim().isEmpty()) {
					System.out.println(client.run(line.trim()));
				}
			}
		} finally {
			container.close();
		}
	}

	/**
	 * Runs one command and returns what it prints; mode is the suffix of the bean's method name.
	 */
	private String run(String line) {
		// The limit of 4 keeps a selector with spaces whole: "get Supports 1000 color = 'red'"
		// gives words[3] = "color = 'red'".
		String[] words = line.split("\\s+", 4);
		try {
			switch (words[0]) {
			case "begin":
				ut.begin();
				return "ok";
			case "commit":
				ut.commit();
				return "ok";
			case "rollback":
				ut.rollback();
				return "ok";
			case "put":
				// put splits the line again with no limit, so each name=value pair is its own word
				// and may not contain whitespace.
				return put(words[1], line.split("\\s+"));
			case "get":
				consumerParam cnsmrprm = new consumerParam();
				cnsmrprm.setTimeout(Long.parseLong(words[2]));
				cnsmrprm.setSelector(words.length > 3 ? words[3] : null);
				// String.valueOf prints null when no message arrived within the timeout. A mode
				// with no matching method throws NoSuchMethodException, which the last catch
				// prints.
				return String.valueOf(MQRAFVTService.class.getMethod("get_" + words[1], JMSTransactionParam.class, consumerParam.class).invoke(service, jmst, cnsmrprm));
			default:
				return USAGE;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// This is reached by a missing mode or timeout, or by a put pair with no =, since
			// pair[1] then does not exist.
			return USAGE;
		} catch (InvocationTargetException e) {
			// Shows the bean's own exception rather than the reflection wrapper.
			return e.getCause().toString();
		} catch (Exception e) {
			return e.toString();
		}
	}

	/**
	 * The JMS header names set the header fields, JMS_ names the provider-specific properties and
	 * any other name a user property.
	 */
	private String put(String mode, String[] words) throws Exception {
		JMSHeader jmsh = new JMSHeader();
		JMSProperty jmsp = new JMSProperty();
		JMSproviderSpecific jmss = new JMSproviderSpecific();
		for (int i = 2; i < words.length; i++) {
			String[] pair = words[i].split("=", 2);
			if (pair[0].equals("JMSCorrelationID")) {
				jmsh.setCorrelationID(pair[1]);
			} else if (pair[0].equals("JMSType")) {
				jmsh.setType(pair[1]);
			} else if (pair[0].equals("JMSDeliveryMode")) {
				// A non-numeric value throws NumberFormatException, which run prints.
				jmsh.setDeliveryMode(Integer.parseInt(pair[1]));
			} else if (pair[0].equals("JMSPriority")) {
				jmsh.setPriority(Integer.parseInt(pair[1]));
			} else {
				(pair[0].startsWith("JMS_") ? jmss : jmsp).getProperties().put(pair[0], pair[1]);
			}
		}
		return (String) MQRAFVTService.class.getMethod("put_" + mode, JMSTransactionParam.class, JMSHeader.class, JMSProperty.class, JMSproviderSpecific.class).invoke(service, jmst, jmsh, jmsp, jmss);
	}
}
