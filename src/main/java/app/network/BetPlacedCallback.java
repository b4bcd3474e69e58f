/*
 * Handles the reply to one picture-game bet. The stake has already been taken from the local
 * balance before the call, so this callback only acts when the bet did not go through. In that
 * case it returns the stake to the same card and shows a message.
 */
package app.network;

import android.widget.Toast;

import com.jalvira.app.activityclass.PlayingPicturesActivity;
import com.jalvira.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to placeBet. The stake was already taken off locally; a refused or failed bet gives it
 * back to the card's balance (PlayingPicturesActivity.addWinnings).
 */
public final class BetPlacedCallback implements Callback<DataMain> {
    public final PlayingPicturesActivity activity;
    public final int index;
    public final long bidAmount;

    public BetPlacedCallback(PlayingPicturesActivity activity, int index, long bidAmount) {
        this.activity = activity;
        this.index = index;
        this.bidAmount = bidAmount;
    }

    @Override
    public final void onResponse(Call<DataMain> call, Response<DataMain> response) {
        DataMain body = response.body();
        // A bet stands only when the HTTP call succeeds and the body's status is "success". An
        // HTTP error, an empty body or any other status all lead to a refund.
        if (response.isSuccessful() && body != null && "success".equalsIgnoreCase(body.getStatus())) {
            return;
        }
        // For example, a stake of 50 on card index 2 calls addWinnings(activity, 2, 50), which
        // restores what was taken off.
        PlayingPicturesActivity.addWinnings(activity, index, bidAmount);
        // The server's own message is preferred. Without one, the fallback text is shown.
        Toast.makeText(activity, body != null && body.getMessage() != null ? body.getMessage() : "Bet not placed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFailure(Call<DataMain> call, Throwable t) {
        // A call that fails with no reply read also refunds, so the stake is not lost locally.
        PlayingPicturesActivity.addWinnings(activity, index, bidAmount);
        Toast.makeText(activity, "Server connection issue", Toast.LENGTH_SHORT).show();
    }
}
