/*
 * Checked exception marked rollback=true, so the EJB container marks the active transaction for
 * rollback when it is thrown.
 */
package mqra.fvt.exception;

import javax.ejb.ApplicationException;

@ApplicationException(rollback=true)
public class MQRAFVTException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public MQRAFVTException(String message) {
		super(message);
	}
}
