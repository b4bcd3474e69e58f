package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.DashboardActivity;
import com.jalvira.app.responseclass.DataReferral;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.jalvira.appm.appm.adapterclass.ActionClickListener;

/**
 * Handles the referral-info response for DashboardActivity. When the status is success with data
 * present, it shows the referral code and makes the referral-earn layout clickable through
 * ActionClickListener. The click handler is given the same data object.
 */
public final class ReferralInfoCallback implements Callback {
    public final DashboardActivity activity;

    public ReferralInfoCallback(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            final DataReferral dataReferral = (DataReferral)response.body();

            // Nothing changes unless the HTTP call succeeded, the body is non-null, the status is
            // "success" in any case, and data is present.
            if (dataReferral != null &&
                "success".equalsIgnoreCase(dataReferral.getStatus()) &&
                dataReferral.getData() != null) {

                DataReferral.Data data = dataReferral.getData();
                DashboardActivity act = activity;

                // Update referral code text view
                TextView codeText = act.referralCodeText;
                // Both views are optional: when the field or the layout is null, that step is
                // skipped instead of throwing.
                if (codeText != null) {
                    codeText.setText("Referral Code: " + data.getReferral_code());
                }

                // Set up referral earn section click
                View referralBtn = act.findViewById(R.id.referral_earn_layout);
                if (referralBtn != null) {
                    // The listener gets selector 3, this callback and the response data, so the
                    // click works with the values from this response.
                    referralBtn.setOnClickListener(new ActionClickListener(3,this,data));
                }
            }
        }
    }

    /**
     * A failure is ignored, and the code text and click handler stay as they were.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
    }
}
