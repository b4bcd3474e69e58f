/*
 * Opens ReferralActivity with the referral details from the server. The activity starts only when
 * the HTTP call succeeded, the body is non-null, the status equals success ignoring case and data
 * is present. In every other case, and on failure, nothing happens and no message is shown.
 */
package app.listeners;

import android.content.Intent;

import com.jalvira.app.activityclass.GeboActivity;
import com.jalvira.app.activityclass.ReferralActivity;
import com.jalvira.app.responseclass.DataReferral;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralCallback implements Callback<DataReferral> {
    public final GeboActivity geboActivity;

    public ReferralCallback(GeboActivity geboActivity) {
        this.geboActivity = geboActivity;
    }

    @Override
    public void onResponse(Call<DataReferral> call, Response<DataReferral> response) {
        if (response.isSuccessful()) {
            DataReferral res = response.body();
            // The literal comes first in the status check, so a null status fails the test instead
            // of throwing.
            if (res != null && "success".equalsIgnoreCase(res.getStatus()) && res.getData() != null) {

                DataReferral.Data data = res.getData();

                Intent intent = new Intent(geboActivity, ReferralActivity.class);
                intent.putExtra("referral_code", data.getReferral_code());
                intent.putExtra("username", data.getUsername());
                intent.putExtra("commission_percent", data.getCommission_percent());
                intent.putExtra("share_text", data.getShare_text());
                intent.putExtra("total_earned", data.getTotal_earned());
                // The referral_url field is passed under the key share_link; the other extras keep
                // keys matching their field names.
                intent.putExtra("share_link", data.getReferral_url());

                geboActivity.startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(Call<DataReferral> call, Throwable t) {
    }

}
