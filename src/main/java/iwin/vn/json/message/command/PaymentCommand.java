/*
 * Holds the single command name used to request payment information.
 */
package iwin.vn.json.message.command;

public class PaymentCommand {
	public static final String REQUEST_PAYMENT_INFOR = "REQUEST_PAYMENT_INFOR";
}
