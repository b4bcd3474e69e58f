/*
 * Settles a finished picture-game round from the getBetStatus reply. It converts the server's
 * 1-based winning card to a list index and the win amount to whole coins. It stores the balance
 * returned by the server and hands everything to PlayingPicturesActivity.showResult. Any reply
 * that cannot be settled shows the connection error instead.
 */
package app.network;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.PlayingPicturesActivity;
import com.jalvira.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to getBetStatus at the end of a picture-game round: the winning card, win or lose, the
 * amount won and the balance after the round. Anything else shows the connection issue.
 */
public final class BetStatusCallback implements Callback<DataMain> {
    public final PlayingPicturesActivity activity;
    public final boolean noBets;

    public BetStatusCallback(PlayingPicturesActivity activity, boolean noBets) {
        this.activity = activity;
        this.noBets = noBets;
    }

    @Override
    public final void onResponse(Call<DataMain> call, Response<DataMain> response) {
        DataMain body = response.body();
        int cardIndex;
        long amount;
        // A null body or a missing or non-numeric card throws NullPointerException or
        // NumberFormatException. Both are RuntimeExceptions, so the catch sets cardIndex to -1,
        // which the check below rejects.
        try {
            // The server numbers cards from 1: a winning card of "3" becomes index 2.
            cardIndex = Integer.parseInt(body.getWinningCard()) - 1;
            // The cast drops any fraction: "125.75" becomes 125. A missing amount counts as 0.
            amount = body.getWinAmount() == null ? 0 : (long) Double.parseDouble(body.getWinAmount());
        } catch (RuntimeException e) {
            cardIndex = -1;
            amount = 0;
        }
        // cardIndex must point into activity.cards; an index outside the list is handled like a
        // failed reply.
        if (!response.isSuccessful() || body == null || !"success".equalsIgnoreCase(body.getStatus())
                || cardIndex < 0 || cardIndex >= activity.cards.size()) {
            PlayingPicturesActivity.showConnectionError(activity);
            return;
        }
        // The balance is replaced only when the server sends one. It is kept both in memory and in
        // AppPrefs.
        if (body.getAvailablePoints() != null) {
            activity.balance = (long) Double.parseDouble(body.getAvailablePoints());
            AppPrefs.saveCoins(activity, body.getAvailablePoints());
        }
        // String.valueOf turns a null result into "null". noBets is passed on unchanged from the
        // constructor.
        PlayingPicturesActivity.showResult(activity, cardIndex, String.valueOf(body.getResult()), amount, body.getTableNo(), noBets);
    }

    @Override
    public final void onFailure(Call<DataMain> call, Throwable t) {
        PlayingPicturesActivity.showConnectionError(activity);
    }
}
