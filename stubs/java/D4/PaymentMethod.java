// Stub of EasyUpiPayment's PaymentApp enum (dev.shreyaspatil.easyupipayment.model.PaymentApp), whose
// library no registry here serves: the UPI apps the add-coins screen lets the user pick.
package D4;

public enum PaymentMethod {
    ALL, GOOGLE_PAY, PAYTM, PHONE_PE
}
