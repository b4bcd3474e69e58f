package app.network;

import com.jalvira.app.activityclass.GeboAddFundActivity;

/**
 * The direct UPI payment of a create_payment transaction on the Gebo add-fund screen: its transaction id
 * is handed to the same add-fund request as a paid payment page's order.
 */
public final class TransactionTask implements Runnable {
    public final GeboAddFundActivity activity;
    public final String txnId;
    public final int amount;

    public TransactionTask(GeboAddFundActivity activity, String txnId, int amount, int kind) {
        this.activity = activity;
        this.txnId = txnId;
        this.amount = amount;
    }

    /**
     * addFund always runs on the UI thread, whichever thread runs this task.
     */
    @Override
    public void run() {
        // The amount goes as a plain integer string, e.g. 500 becomes "500".
        activity.runOnUiThread(() -> activity.addFund(txnId, String.valueOf(amount)));
    }
}
