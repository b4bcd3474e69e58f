/*
 * Handles a tap on one betting card. It first checks that a round is open, that the balance covers
 * the selected chip and that a table name is known. It then deducts the stake locally, adds it to
 * that card's running total, refreshes the balance and card labels and plays a short press
 * animation. Finally it sends the bet to the server, with BetPlacedCallback told the card index
 * and amount. The local balance and totals change before any server reply arrives.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import com.jalvira.app.activityclass.PlayingPicturesActivity;
import com.jalvira.app.models.BettingCard;

import app.network.ApiClient;
import app.network.BetPlacedCallback;

/**
 * Places a bet on the card at the given index.
 */
public final class CardClickListener implements View.OnClickListener {

    public final PlayingPicturesActivity activity;
    /**
     * Position of this card in the activity's cards list and the key for its entry in betsByCard.
     */
    public final int index;
    /**
     * View scaled by the press animation; the tapped view passed to onClick is not used.
     */
    public final View betView;

    public CardClickListener(PlayingPicturesActivity activity, int index, View betView) {
        this.activity = activity;
        this.index = index;
        this.betView = betView;
    }

    @Override
    public final void onClick(View v) {
        PlayingPicturesActivity a = activity;
        // The checks run in this order, and each shows a toast and returns before any state
        // changes, so a rejected tap leaves balance and bets untouched.
        if (!a.roundActive) {
            Toast.makeText(a, "Betting Closed", Toast.LENGTH_SHORT).show();
            return;
        }

        // An equal balance passes: a balance of 50 with a chip of 50 is accepted and leaves 0.
        if (a.balance < a.selectedChip) {
            Toast.makeText(a, "Low Balance", Toast.LENGTH_SHORT).show();
            return;
        }

        if (a.tableName.isEmpty()) {
            Toast.makeText(a, "Please wait...", Toast.LENGTH_SHORT).show();
            return;
        }

        // Deduct the stake and record the bet
        a.balance -= a.selectedChip;
        // Totals accumulate per card: a 10 chip on a card already holding 20 stores 30, and a card
        // with no entry starts from 0.
        long current = a.betsByCard.containsKey(index) ? a.betsByCard.get(index) : 0L;
        a.betsByCard.put(index, current + a.selectedChip);
        a.updateBalance();
        a.updateCardBet(index);

        // Press animation
        View card = betView;
        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(card, "scaleX", 1f, 0.85f);
        ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(card, "scaleY", 1f, 0.85f);
        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(card, "scaleX", 0.85f, 1f);
        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(card, "scaleY", 0.85f, 1f);

        scaleXDown.setDuration(80);
        scaleYDown.setDuration(80);
        scaleXUp.setDuration(180);
        scaleYUp.setDuration(180);

        scaleXUp.setInterpolator(new OvershootInterpolator());
        scaleYUp.setInterpolator(new OvershootInterpolator());

        AnimatorSet downSet = new AnimatorSet();
        downSet.playTogether(scaleXDown, scaleYDown);

        AnimatorSet upSet = new AnimatorSet();
        upSet.playTogether(scaleXUp, scaleYUp);
        // The up phase starts 80 ms after the down phase ends, so the whole press takes about 80 +
        // 80 + 180 = 340 ms.
        upSet.setStartDelay(80); // give a tiny pause between down and up

        AnimatorSet fullAnim = new AnimatorSet();
        fullAnim.playSequentially(downSet, upSet);
        fullAnim.start();

        // This amount is sent to the server as a string and also handed to the callback with the
        // card index.
        long bidAmount = a.selectedChip;
        // index must be a valid position in cards, or get throws before the request is sent.
        BettingCard bettingCard = a.cards.get(index);

        ApiClient.getApi().placeBet(a.signInToken, a.tableName, String.valueOf(bettingCard.getId()),
                bettingCard.getName(), String.valueOf(bidAmount))
                .enqueue(new BetPlacedCallback(a, index, bidAmount));
    }
}
