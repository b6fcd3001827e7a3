/*
 * Local business view through which callers send and receive JMS messages under each container
 * transaction attribute. The seven put methods share one signature taking transaction, header,
 * property and provider-specific settings. The seven get methods take transaction and consumer
 * settings. All fourteen return a String. Variants differ here only in name; the attribute each
 * one runs under is fixed by the implementing bean, so a caller picks the transaction behaviour by
 * picking the method.
 */
package mqra.fvt.service;

import javax.ejb.Local;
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
import mqra.fvt.common.consumerParam;
import mqra.fvt.exception.MQRAFVTException;

/**
 * A local-only view, so callers must sit in the same application and arguments follow local EJB
 * pass-by-reference semantics instead of being serialized.
 */
@Local
public interface MQRAFVTService {
	/**
	 * The implementation puts no attribute on this method, so the container-managed default
	 * REQUIRED applies. The wide throws clause allows JMS and JTA failures to surface, though the
	 * shown bean turns every Exception into MQRAFVTException.
	 */
	public String put_default(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException;
	/**
	 * The implementation suspends any caller transaction, so the send is not part of it.
	 */
	public String put_NotSupported(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException;
	/**
	 * Joins the caller's transaction if there is one, otherwise runs without one.
	 */
	public String put_Supports(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException;
	/**
	 * Same effect as put_default, with the attribute stated explicitly.
	 */
	public String put_Required(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException;
	/**
	 * Always runs in a fresh transaction with the caller's suspended, so a rollback here does not
	 * undo the caller's work.
	 */
	public String put_RequiresNew(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException;
	/**
	 * The container refuses the call before the body runs when the caller has no transaction.
	 */
	public String put_Mandatory(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException;
	/**
	 * The container refuses the call when the caller does have a transaction.
	 */
	public String put_Never(JMSTransactionParam jmst, JMSHeader jmsh, JMSProperty jmsp, JMSproviderSpecific jmss) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException;
	/**
	 * Receive counterpart of put_default: the consumer settings go unchanged to the helper's get,
	 * whose String result is returned.
	 */
	public String get_default(JMSTransactionParam jmst, consumerParam cnsmrprm) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException;
	/**
	 * Each remaining get variant runs under the same attribute as the put variant with the same
	 * suffix.
	 */
	public String get_NotSupported(JMSTransactionParam jmst, consumerParam cnsmrprm) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException;
	public String get_Supports(JMSTransactionParam jmst, consumerParam cnsmrprm) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException;
	public String get_Required(JMSTransactionParam jmst, consumerParam cnsmrprm) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException;
	public String get_RequiresNew(JMSTransactionParam jmst, consumerParam cnsmrprm) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException;
	public String get_Mandatory(JMSTransactionParam jmst, consumerParam cnsmrprm) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException;
	public String get_Never(JMSTransactionParam jmst, consumerParam cnsmrprm) throws MQRAFVTException, JMSException, InterruptedException, NotSupportedException, SystemException, IllegalStateException, SecurityException, HeuristicMixedException, HeuristicRollbackException, RollbackException;
}
