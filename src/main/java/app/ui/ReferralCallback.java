/*
 * Handles the referral request's reply for a fragment. On a reply whose status is "success",
 * ignoring case, and that carries data, it runs ActionClickListener 8 with this callback and that
 * data. A failed request is dropped without any message.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import com.jalvira.app.responseclass.DataReferral;
import com.jalvira.appm.appm.adapterclass.ActionClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The referral reply for a fragment: on success ActionClickListener 8 opens the referral screen from it. */
public final class ReferralCallback implements Callback<DataReferral> {
    public final Fragment fragment;

    public ReferralCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<DataReferral> call, Response<DataReferral> response) {
        DataReferral body = response.body();
        // The reply can arrive after the fragment is detached; isAdded stops the action then.
        if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getData() != null && fragment.isAdded()) {
            new ActionClickListener(8, this, body.getData()).onClick(null);
        }
    }

    @Override
    public void onFailure(Call<DataReferral> call, Throwable t) {
    }
}
