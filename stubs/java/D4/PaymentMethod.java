// Stub of EasyUpiPayment's PaymentApp enum (dev.shreyaspatil.easyupipayment.model.PaymentApp), whose
// library no registry here serves: the UPI apps the add-coins screen lets the user pick, with their packages.
package D4;

public enum PaymentMethod {
    ALL(null), GOOGLE_PAY("com.google.android.apps.nbu.paisa.user"), PAYTM("net.one97.paytm"), PHONE_PE("com.phonepe.app");

    public final String packageName;

    PaymentMethod(String packageName) {
        this.packageName = packageName;
    }
}
