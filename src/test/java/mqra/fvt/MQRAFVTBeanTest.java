/*
 * Checks, by what remains on the queue afterwards, how the bean's put_ and get_ variants treat a
 * caller transaction and a failure. The container is started once for the class and closed after
 * it, while each test instance is bound into it anew before its test. A null from get(tag), after
 * its 500 ms wait, is how a test shows that nothing with that tag is left.
 */
package mqra.fvt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.EJBTransactionRequiredException;
import javax.ejb.embeddable.EJBContainer;
import javax.jms.DeliveryMode;
import javax.transaction.RollbackException;
import javax.transaction.UserTransaction;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import mqra.fvt.common.JMSHeader;
import mqra.fvt.common.JMSProperty;
import mqra.fvt.common.JMSTransactionParam;
import mqra.fvt.common.JMSproviderSpecific;
import mqra.fvt.common.consumerParam;
import mqra.fvt.exception.MQRAFVTException;
import mqra.fvt.service.MQRAFVTService;

/**
 * Runs the bean in the embedded container against the in-memory broker. Each message carries a
 * property naming its test, so that tests find only their own messages.
 */
public class MQRAFVTBeanTest {

	private static EJBContainer container;

	@EJB
	private MQRAFVTService service;

	@Resource
	private UserTransaction ut;

	private final JMSTransactionParam jmst = new JMSTransactionParam();

	@BeforeClass
	public static void start() {
		container = EJBContainer.createEJBContainer();
	}

	@AfterClass
	public static void stop() {
		container.close();
	}

	@Before
	public void inject() throws Exception {
		// JUnit makes a new instance for each test, so each instance is bound to have its service
		// and ut filled.
		container.getContext().bind("inject", this);
		jmst.setConnectionFactory("java:comp/env/jms/MQRAFVTQCF");
		jmst.setQueue("java:comp/env/jms/MQRAFVTQueue");
	}

	private JMSProperty tagged(String tag) {
		JMSProperty jmsp = new JMSProperty();
		jmsp.getProperties().put("tag", tag);
		return jmsp;
	}

	private consumerParam select(String selector) {
		consumerParam cnsmrprm = new consumerParam();
		cnsmrprm.setSelector(selector);
		cnsmrprm.setTimeout(500);
		return cnsmrprm;
	}

	private String get(String tag) throws Exception {
		// The tests call this outside ut, so they treat what it receives as removed.
		return service.get_Supports(jmst, select("tag = '" + tag + "'"));
	}

	@Test
	public void putThenGetCarriesHeaderAndProperties() throws Exception {
		JMSHeader jmsh = new JMSHeader();
		jmsh.setCorrelationID("c1");
		jmsh.setType("fvt");
		jmsh.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
		jmsh.setPriority(7);
		JMSproviderSpecific jmss = new JMSproviderSpecific();
		jmss.getProperties().put("JMS_Vendor_Format", "MQSTR");
		String id = service.put_default(jmst, jmsh, tagged("header"), jmss);
		assertNotNull(id);
		// The selector matches each header field and the provider-specific property, so the id
		// comes back only if all of them arrived as set.
		assertEquals(id, service.get_default(jmst, select("tag = 'header' AND JMSCorrelationID = 'c1' AND JMSType = 'fvt'"
				+ " AND JMSDeliveryMode = 'NON_PERSISTENT' AND JMSPriority = 7 AND JMS_Vendor_Format = 'MQSTR'")));
		// Null shows that the receive above removed the message.
		assertNull(get("header"));
	}

	@Test
	public void callerTransactionDecidesWhatStays() throws Exception {
		ut.begin();
		service.put_Required(jmst, new JMSHeader(), tagged("joined"), new JMSproviderSpecific());
		service.put_default(jmst, new JMSHeader(), tagged("joined"), new JMSproviderSpecific());
		String own = service.put_RequiresNew(jmst, new JMSHeader(), tagged("own"), new JMSproviderSpecific());
		String none = service.put_NotSupported(jmst, new JMSHeader(), tagged("none"), new JMSproviderSpecific());
		ut.rollback();
		// Required and default joined the rolled-back transaction, so neither message is expected
		// to stay, while RequiresNew committed on its own.
		assertNull(get("joined"));
		assertEquals(own, get("own"));

		ut.begin();
		// This message is received inside a transaction that is then rolled back, so it is
		// expected back on the queue for get_NotSupported. That receive runs outside the
		// transaction, so the next rollback does not restore it.
		assertEquals(none, service.get_Required(jmst, select("tag = 'none'")));
		ut.rollback();
		ut.begin();
		assertEquals(none, service.get_NotSupported(jmst, select("tag = 'none'")));
		ut.rollback();
		assertNull(get("none"));
	}

	@Test
	public void containerRefusesWrongTransactionContext() throws Exception {
		try {
			service.put_Mandatory(jmst, new JMSHeader(), tagged("refused"), new JMSproviderSpecific());
			fail("put_Mandatory ran without a transaction");
		} catch (EJBTransactionRequiredException expected) {
		}
		ut.begin();
		try {
			// put_Never is expected to fail with EJBException, and the rollback in finally keeps
			// this transaction from reaching later tests.
			service.put_Never(jmst, new JMSHeader(), tagged("refused"), new JMSproviderSpecific());
			fail("put_Never ran inside a transaction");
		} catch (EJBException expected) {
		} finally {
			ut.rollback();
		}
		// Neither refused call may have sent anything.
		assertNull(get("refused"));
	}

	@Test
	public void failureRollsBackCallerTransaction() throws Exception {
		ut.begin();
		service.put_Required(jmst, new JMSHeader(), tagged("failed"), new JMSproviderSpecific());
		try {
			// The doubled = makes the selector invalid, so the receive fails inside the bean.
			service.get_Mandatory(jmst, select("tag = = 'x'"));
			fail("an invalid selector was accepted");
		} catch (MQRAFVTException e) {
			// The exception's message is expected to name the failing method's transaction
			// attribute.
			assertEquals("Mandatory", e.getMessage());
		}
		try {
			// The failure is expected to have doomed the caller transaction, so commit throws
			// RollbackException and the earlier put_Required message is gone.
			ut.commit();
			fail("the transaction committed after a failure");
		} catch (RollbackException expected) {
		}
		assertNull(get("failed"));
	}
}
