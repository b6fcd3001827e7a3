/*
 * Stateless session bean that implements the local service by forwarding every put and get to one
 * MQJMS helper held per bean instance. Each method carries a different container transaction
 * attribute, so the same send or receive runs joined to the caller's transaction, in a new one, or
 * with none. The container checks the MANDATORY and NEVER preconditions before a body runs. Any
 * Exception from the helper is replaced by an MQRAFVTException carrying the variant's name, and
 * because that exception is rollback=true, the transaction the method ran in is marked for
 * rollback.
 */
package mqra.fvt.session;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.JMSException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;

import mqra.fvt.common.JMSHeader;
import mqra.fvt.common.JMSProperty;
import mqra.fvt.common.JMSTransactionParam;
import mqra.fvt.common.JMSproviderSpecific;
import mqra.fvt.common.MQJMS;
import mqra.fvt.common.consumerParam;
import mqra.fvt.exception.MQRAFVTException;
import mqra.fvt.service.MQRAFVTService;

@Stateless
@Local(MQRAFVTService.class)
public class MQRAFVTBean implements MQRAFVTService {

	/**
	 * Created once per bean instance and reused by every call that instance serves. Because
	 * instances are pooled, any state MQJMS keeps can carry over between unrelated callers.
	 */
	MQJMS mqjms = new MQJMS();

	/**
	 * Under the default REQUIRED, a send made inside a caller transaction joins it, so a failure
	 * here also marks the caller's transaction for rollback.
	 */
	@Override
	public String put_default(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException {
		// Catching Exception also catches runtime exceptions, so they reach the caller as the
		// application exception below instead of as a container system exception.
		try {
			return mqjms.put(jmst, jmsh, jmsp, jmss);
		} catch (Exception e) {
			// The caught exception is not attached as a cause; only the variant name reaches the
			// caller.
			throw new MQRAFVTException("Default");
		}
	}
	
	/**
	 * The caller's transaction is suspended for the call, so the send happens outside it and an
	 * MQRAFVTException has no transaction to roll back.
	 */
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	@Override
	public String put_NotSupported(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException {
		try {
			return mqjms.put(jmst, jmsh, jmsp, jmss);
		} catch (Exception e) {
			throw new MQRAFVTException("NotSupported");
		}
	}
	
	/**
	 * With a caller transaction this behaves like put_Required; without one it behaves like
	 * put_NotSupported.
	 */
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)
	@Override
	public String put_Supports(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException {
		try {
			return mqjms.put(jmst, jmsh, jmsp, jmss);
		} catch (Exception e) {
			throw new MQRAFVTException("Supports");
		}
	}
	
	/**
	 * Explicit REQUIRED, giving the same behaviour as put_default.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	@Override
	public String put_Required(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException {
		try {
			return mqjms.put(jmst, jmsh, jmsp, jmss);
		} catch (Exception e) {
			throw new MQRAFVTException("Required");
		}
	}
	
	/**
	 * The container suspends the caller's transaction and commits or rolls back a new one when
	 * this method returns, so a failure rolls back only this send.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	@Override
	public String put_RequiresNew(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException {
		try {
			return mqjms.put(jmst, jmsh, jmsp, jmss);
		} catch (Exception e) {
			throw new MQRAFVTException("RequiresNew");
		}
	}
	
	/**
	 * With no caller transaction the container throws before the helper is reached, so no
	 * MQRAFVTException is produced in that case.
	 */
	@TransactionAttribute(TransactionAttributeType.MANDATORY)
	@Override
	public String put_Mandatory(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException {
		try {
			return mqjms.put(jmst, jmsh, jmsp, jmss);
		} catch (Exception e) {
			throw new MQRAFVTException("Mandatory");
		}
	}
	
	/**
	 * A caller transaction makes the container reject the call before the body runs; otherwise the
	 * send runs with no transaction.
	 */
	@TransactionAttribute(TransactionAttributeType.NEVER)
	@Override
	public String put_Never(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException {
		try {
			return mqjms.put(jmst, jmsh, jmsp, jmss);
		} catch (Exception e) {
			throw new MQRAFVTException("Never");
		}
	}



	/**
	 * Receive under the default REQUIRED attribute; the same helper instance serves both puts and
	 * gets.
	 */
	@Override
	public String get_default(JMSTransactionParam jmst, consumerParam cnsmrprm) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException {
		try {
			return mqjms.get(jmst, cnsmrprm);
		} catch (Exception e) {
			throw new MQRAFVTException("Default");
		}
	}

	/**
	 * The receive runs outside any caller transaction.
	 */
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	@Override
	public String get_NotSupported(JMSTransactionParam jmst, consumerParam cnsmrprm) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException {
		try {
			return mqjms.get(jmst, cnsmrprm);
		} catch (Exception e) {
			throw new MQRAFVTException("NotSupported");
		}
	}

	/**
	 * Joins a caller transaction if present, otherwise runs without one.
	 */
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)
	@Override
	public String get_Supports(JMSTransactionParam jmst, consumerParam cnsmrprm) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException {
		try {
			return mqjms.get(jmst, cnsmrprm);
		} catch (Exception e) {
			throw new MQRAFVTException("Supports");
		}
	}

	/**
	 * Explicit REQUIRED, matching get_default.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	@Override
	public String get_Required(JMSTransactionParam jmst, consumerParam cnsmrprm) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException {
		try {
			return mqjms.get(jmst, cnsmrprm);
		} catch (Exception e) {
			throw new MQRAFVTException("Required");
		}
	}

	/**
	 * Runs in its own transaction, so a failed receive rolls back without touching the caller's
	 * work.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	@Override
	public String get_RequiresNew(JMSTransactionParam jmst, consumerParam cnsmrprm) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException {
		try {
			return mqjms.get(jmst, cnsmrprm);
		} catch (Exception e) {
			throw new MQRAFVTException("RequiresNew");
		}
	}

	/**
	 * Rejected by the container when the caller has no transaction.
	 */
	@TransactionAttribute(TransactionAttributeType.MANDATORY)
	@Override
	public String get_Mandatory(JMSTransactionParam jmst, consumerParam cnsmrprm) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException {
		try {
			return mqjms.get(jmst, cnsmrprm);
		} catch (Exception e) {
			throw new MQRAFVTException("Mandatory");
		}
	}

	/**
	 * Rejected by the container when the caller has a transaction.
	 */
	@TransactionAttribute(TransactionAttributeType.NEVER)
	@Override
	public String get_Never(JMSTransactionParam jmst, consumerParam cnsmrprm) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException {
		try {
			return mqjms.get(jmst, cnsmrprm);
		} catch (Exception e) {
			throw new MQRAFVTException("Never");
		}
	}

	/**
	 * Delegates to Object.clone, which throws CloneNotSupportedException because this class does
	 * not implement Cloneable.
	 */
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Identity comparison inherited from Object: two bean instances are equal only if they are the
	 * same object.
	 */
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	/**
	 * Stays consistent with equals because both come from Object.
	 */
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Gives Object's form of class name and identity hash.
	 */
	public String toString() {
		return super.toString();
	}

}
