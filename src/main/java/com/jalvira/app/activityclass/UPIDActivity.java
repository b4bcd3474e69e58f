/*
 * Edits one of three stored UPI ids. The Intent's upiType picks the id: its stored value fills the
 * field, and the same number goes to the server on save. Saving checks for a non-blank value,
 * shows the progress view, and sends the update through ApiCallback type 9.
 */
package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import app.listeners.ApiCallback;
import app.network.ApiClient;
import retrofit2.Call;

/** Updates the UPI id kept under the key of upiType (1 pUPIId, 2 ppUPIId, 3 gPayUPIId). */
public class UPIDActivity extends AppCompatActivity {
    /**
     * Slot 0 is null so that upiType can index the array directly; only slots 1 to 3 are ever
     * read.
     */
    private static final String[] KEYS = {null, "pUPIId", "ppUPIId", "gPayUPIId"};
    public int upiType;
    public EditText upiInput;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upid);
        // A missing extra falls back to 1.
        upiType = getIntent().getIntExtra("upiType", 1);
        upiInput = findViewById(R.id.upiInput);
        progressView = findViewById(R.id.progressView);
        // The range check means a type outside 1 to 3 leaves the field blank instead of indexing
        // past the array or reading the null key.
        if (upiType >= 1 && upiType <= 3) upiInput.setText(AppPrefs.getString(this, KEYS[upiType]));
        findViewById(R.id.saveButton).setOnClickListener(v -> {
            // Trimming first means a value made only of spaces counts as empty and is refused.
            String upi = upiInput.getText().toString().trim();
            if (upi.isEmpty()) {
                Toast.makeText(this, "Enter UPI ID", Toast.LENGTH_SHORT).show();
                return;
            }
            progressView.setVisibility(View.VISIBLE);
            // The type goes as text, for example 2 becomes "2".
            Call call = ApiClient.getApi().updateUpi(AppPrefs.getToken(this), upi, String.valueOf(upiType));
            call.enqueue(new ApiCallback(this, 9));
        });
    }
}
