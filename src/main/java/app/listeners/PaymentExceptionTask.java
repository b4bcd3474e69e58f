package app.listeners;

import android.widget.Toast;

import com.jalvira.app.activityclass.AddCoinActivity;

public final class PaymentExceptionTask implements Runnable {
    public final int branch;
    public final AddCoinActivity activity;
    public final Exception error;

    public PaymentExceptionTask(AddCoinActivity addCoinActivity, Exception exc, int i) {
        this.branch = i;
        this.activity = addCoinActivity;
        this.error = exc;
    }

    @Override
    public final void run() {
        Exception exc = this.error;
        AddCoinActivity addCoinActivity = this.activity;
        switch (this.branch) {
            case 0:
                addCoinActivity.loadingBar.setVisibility(8);
                Toast.makeText(addCoinActivity, "PayIndia Error : " + exc.getMessage(), 1).show();
                return;
            case 1:
                addCoinActivity.loadingBar.setVisibility(8);
                Toast.makeText(addCoinActivity, "Backend Error: " + exc.getMessage(), 1).show();
                return;
            case 2:
                int i = AddCoinActivity.NO_FLAG;
                addCoinActivity.getClass();
                Toast.makeText(addCoinActivity, exc.getMessage(), 1).show();
                return;
            case 3:
                addCoinActivity.loadingBar.setVisibility(8);
                Toast.makeText(addCoinActivity, "Pay0 Backend Error: " + exc.getMessage(), 1).show();
                return;
            default:
                addCoinActivity.loadingBar.setVisibility(8);
                Toast.makeText(addCoinActivity, "EKQR Error: " + exc.getMessage(), 1).show();
                return;
        }
    }
}
