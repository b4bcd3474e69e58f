/*
 * The add-coin screen. onCreate binds the views and gives each amount button an
 * AddCoinClickListener by its index. It also puts an InputWatcher of kind 0 on the amount and a
 * PaymentModeChangeListener on the payment group, then starts background threads for the video
 * button and for three AddCoinSettingsTask kinds. addMoney picks a payment task kind from
 * activeGateway and runs it on a thread. When the payment page or the UPI app returns,
 * onActivityResult starts CoinUpdateTask so the server decides whether the order is paid.
 */
package com.jalvira.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

import org.json.JSONObject;

import D4.PaymentMethod;
import app.listeners.AddCoinClickListener;
import app.listeners.AddCoinPaymentTask;
import app.listeners.AddCoinSettingsTask;
import app.listeners.InputWatcher;
import app.listeners.PaymentModeChangeListener;
import app.listeners.VideoLoadTask;
import app.network.CoinUpdateTask;

/** Add coins: preset amounts, the gateway the server switches on, its bonus texts, the order and its result. */
public class AddCoinActivity extends AppCompatActivity {
    /**
     * The default until a settings task replaces it; "pay0" falls through to kind 0 in addMoney.
     */
    public String activeGateway = "pay0";
    public String ekqrApiKey;
    public PaymentMethod paymentMethod = PaymentMethod.ALL;
    /** The create_payment reply (txn_id, payee_vpa, payee_name, note) that the UPI app pays. */
    public JSONObject upiOrder;
    public EditText amountInput;
    public TextView addMoneyButton, hindiTextView, englishTextView;
    public TextView bonusLabel1, bonusLabel2, bonusLabel3, bonusLabel4, bonusLabel5, bonusLabel6, bonusLabel7, bonusLabel8;
    public View bonusOfferCard, bonusOfferLabel, loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coin);
        amountInput = findViewById(R.id.amountInput);
        addMoneyButton = findViewById(R.id.addMoneyButton);
        hindiTextView = findViewById(R.id.hindiText);
        englishTextView = findViewById(R.id.englishText);
        bonusOfferCard = findViewById(R.id.bonusOfferCard);
        bonusOfferLabel = findViewById(R.id.bonusOfferLabel);
        loadingBar = findViewById(R.id.loadingBar);
        bonusLabel1 = findViewById(R.id.bonusLabel1);
        bonusLabel2 = findViewById(R.id.bonusLabel2);
        bonusLabel3 = findViewById(R.id.bonusLabel3);
        bonusLabel4 = findViewById(R.id.bonusLabel4);
        bonusLabel5 = findViewById(R.id.bonusLabel5);
        bonusLabel6 = findViewById(R.id.bonusLabel6);
        bonusLabel7 = findViewById(R.id.bonusLabel7);
        bonusLabel8 = findViewById(R.id.bonusLabel8);
        // AddCoinClickListener modes: 0 10000, 1 20000, 2 back, 3 100, 4 300, 5 500, 6 1000, 7 2000, other 5000.
        int[] buttons = {R.id.btn10000, R.id.btn20000, R.id.btnBack, R.id.btn100, R.id.btn300, R.id.btn500, R.id.btn1000, R.id.btn2000, R.id.btn5000};
        // The array index is the listener mode, so the order of ids must match the mode list
        // above.
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new AddCoinClickListener(this, i));
        }
        amountInput.addTextChangedListener(new InputWatcher(this, 0));
        ((RadioGroup) findViewById(R.id.paymentGroup)).setOnCheckedChangeListener(new PaymentModeChangeListener(this, 0));
        addMoneyButton.setOnClickListener(v -> addMoney());
        Button videoButton = findViewById(R.id.videoButton);
        // The button starts disabled; VideoLoadTask gets it and runs off the main thread.
        videoButton.setEnabled(false);
        new Thread(new VideoLoadTask(this, videoButton, 0)).start();
        // Kinds 0, 1 and 2 each run on their own thread, with no order among them.
        for (int kind = 0; kind < 3; kind++) {
            new Thread(new AddCoinSettingsTask(this, kind)).start();
        }
    }

    public void setAmount(String amount) {
        amountInput.setText(amount);
        // Puts the cursor at the end, so "500" leaves it after the third character.
        amountInput.setSelection(amount.length());
    }

    /** Creates the order through the active gateway (AddCoinPaymentTask kinds: 0 Pay0, 1 txn, 2 IMB, other PayIndia). */
    private void addMoney() {
        // Trimmed so an amount of spaces alone counts as empty.
        String amount = amountInput.getText().toString().trim();
        if (amount.isEmpty()) {
            Toast.makeText(this, "Enter amount", Toast.LENGTH_SHORT).show();
            return;
        }
        // Matching ignores case: "imb" gives 2, "upi" 1, "payupi" 4, and anything else, "pay0"
        // included, 0. Kind 3 is never chosen here.
        int kind = "imb".equalsIgnoreCase(activeGateway) ? 2 : "upi".equalsIgnoreCase(activeGateway) ? 1
                : "payupi".equalsIgnoreCase(activeGateway) ? 4 : 0;
        // Shown before the thread starts; this method never hides it.
        loadingBar.setVisibility(View.VISIBLE);
        new Thread(new AddCoinPaymentTask(this, amount, kind)).start();
    }

    /** The payment page's result (request 888) or the return from the UPI app (889): the server says whether the order is paid. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the 888 return below, which would otherwise end it; the UPI app's result
        // code and data are not read, and txn_id comes from upiOrder, so it must be set before the
        // UPI app opens.
        if (requestCode == 889) {
            new Thread(new CoinUpdateTask(this, upiOrder.optString("txn_id"), 0, 0)).start();
        }
        if (requestCode != 888) return;
        // Only RESULT_OK with data sends its order_id to the server; a cancel or missing data
        // hides the spinner and shows a toast.
        if (resultCode == RESULT_OK && data != null) {
            loadingBar.setVisibility(View.VISIBLE);
            new Thread(new CoinUpdateTask(this, data.getStringExtra("order_id"), 0, 0)).start();
        } else {
            loadingBar.setVisibility(View.GONE);
            Toast.makeText(this, "Payment cancelled", Toast.LENGTH_SHORT).show();
        }
    }
}
