package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataProfileStatus;

import app.listeners.ProfileClickListener;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gebo profile: the name and balance, help, logout and back.
 */
public class GeboProfileActivity extends AppCompatActivity {
    TextView nameText, balanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gebo_profile);
        nameText = findViewById(R.id.name_text);
        balanceText = findViewById(R.id.balance_text);
        findViewById(R.id.back_button).setOnClickListener(new ProfileClickListener(this, 0));
        findViewById(R.id.help_button).setOnClickListener(new ProfileClickListener(this, 1));
        findViewById(R.id.logout_button).setOnClickListener(new ProfileClickListener(this, 2));
        ApiClient.getApi().getProfileStatus(AppPrefs.getToken(this)).enqueue(new Callback<DataProfileStatus>() {
            @Override
            public void onResponse(Call<DataProfileStatus> call, Response<DataProfileStatus> response) {
                DataProfileStatus body = response.body();
                if (body != null && "success".equalsIgnoreCase(body.getStatus())) {
                    nameText.setText(body.getData().getUsername());
                    balanceText.setText("₹" + body.getData().getAvailablePoints());
                }
            }

            @Override
            public void onFailure(Call<DataProfileStatus> call, Throwable t) {
                Toast.makeText(GeboProfileActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
