package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.listeners.WalletBalanceCallback;
import app.listeners.WalletClickListener;
import app.network.ServerConfig;

/**
 * Gebo wallet: the winning balance, add fund and the transaction history.
 */
public class GeboWalletActivity extends AppCompatActivity {
    public TextView balanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gebo_wallet);
        balanceText = findViewById(R.id.balance_text);
        findViewById(R.id.add_fund_button).setOnClickListener(new WalletClickListener(this, 0));
        findViewById(R.id.history_button).setOnClickListener(new WalletClickListener(this, 1));
        WalletBalanceCallback callback = new WalletBalanceCallback(this);
        Volley.newRequestQueue(this).add(new StringRequest(1, ServerConfig.getApiUrl() + "gebo_wallet_balance.php", callback, callback) {
            @Override
            public Map getParams() {
                Map params = new HashMap();
                params.put("token", AppPrefs.getToken(GeboWalletActivity.this));
                return params;
            }
        });
    }
}
