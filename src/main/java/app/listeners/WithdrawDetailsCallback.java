/*
 * A Retrofit callback that fills WithdrawNewActivity's payout fields from the user's saved
 * details. When an HTTP-success reply's body has status "success", it stores the data as userInfo,
 * fills the bank fields if an account number is saved, and puts the UPI id into remarksInput if
 * one exists. Non-success replies, empty bodies, other statuses and network failures change
 * nothing on screen.
 */
package app.listeners;

import android.text.TextUtils;

import com.jalvira.app.activityclass.WithdrawNewActivity;
import com.jalvira.app.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WithdrawDetailsCallback implements Callback {
    public final WithdrawNewActivity activity;

    public WithdrawDetailsCallback(final WithdrawNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        if (!response.isSuccessful()) {
            return;
        }

        Object body = response.body();
        if (body == null) {
            return;
        }

        DataLogIN login = (DataLogIN) body;
        // The status comparison ignores case.
        if (login.getStatus().equalsIgnoreCase("success")) {
            DataLogIN.Data data = login.getData();
            // userInfo is replaced even when neither check below finds saved details.
            activity.userInfo = data;
            // TextUtils.isEmpty treats null and "" the same, so without an account number the bank
            // fields keep whatever they already held.
            if (!TextUtils.isEmpty(activity.userInfo.getBank_account_no())) {
                activity.bankNameInput.setText(activity.userInfo.getBank_name());
                activity.holderNameInput.setText(activity.userInfo.getAccount_holder_name());
                activity.accountNumberInput.setText(activity.userInfo.getBank_account_no());
                activity.ifscInput.setText(activity.userInfo.getIfsc_code());

            }
            if (!TextUtils.isEmpty(activity.userInfo.getUpi_id())) {
                activity.remarksInput.setText(activity.userInfo.getUpi_id());
            }
        }

    }

    @Override
    public void onFailure(final Call call, final Throwable error) {

    }
}
