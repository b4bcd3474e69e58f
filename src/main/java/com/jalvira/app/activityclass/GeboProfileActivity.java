package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.e_2;
import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataMain;
import com.jalvira.app.responseclass.DataProfileStatus;

import app.listeners.ProfileClickListener;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gebo profile: the name and balance, a new name, help, logout and back.
 */
public class GeboProfileActivity extends AppCompatActivity {
    TextView nameText, balanceText;
    EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gebo_profile);
        nameText = findViewById(R.id.name_text);
        balanceText = findViewById(R.id.balance_text);
        nameInput = findViewById(R.id.name_input);
        findViewById(R.id.back_button).setOnClickListener(new ProfileClickListener(this, 0));
        findViewById(R.id.help_button).setOnClickListener(new ProfileClickListener(this, 1));
        findViewById(R.id.logout_button).setOnClickListener(new ProfileClickListener(this, 2));
        findViewById(R.id.update_button).setOnClickListener(v -> updateName());
        ApiClient.getApi().getProfileStatus(e_2.j(this)).enqueue(new Callback<DataProfileStatus>() {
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

    void updateName() {
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, "Enter name", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.getApi().updateGeboProfile(e_2.j(this), name).enqueue(new Callback<DataMain>() {
            @Override
            public void onResponse(Call<DataMain> call, Response<DataMain> response) {
                DataMain body = response.body();
                if (body == null) {
                    return;
                }
                if ("success".equalsIgnoreCase(body.getStatus())) {
                    e_2.F(GeboProfileActivity.this, "userName", name);
                    nameText.setText(name);
                }
                Toast.makeText(GeboProfileActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<DataMain> call, Throwable t) {
                Toast.makeText(GeboProfileActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
