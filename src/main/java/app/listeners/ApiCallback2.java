/*
 * Handles the two PlayingPicturesActivity network responses and writes the results straight into
 * that activity's views and fields. With kind 0 it reads the list of past winning cards and uses
 * it to set every scratch card and the ten recent-result slots. With any other kind it reads the
 * current round, works out the seconds left from the server clock and starts the activity's
 * countdown. If the round has already ended, it asks for the round again instead of starting the
 * countdown.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.PlayingPicturesActivity;
import com.jalvira.app.models.BettingCard;
import com.jalvira.app.responseclass.DataLastResults;
import com.jalvira.app.responseclass.DataMain;
import com.jalvira.app.responseclass.LastResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public final class ApiCallback2 implements Callback {

    /**
     * Chooses the response type: 0 is the last-results list and any other value is round details.
     * The same value also decides what onFailure does.
     */
    public final int kind;
    public final PlayingPicturesActivity activity;

    public ApiCallback2(PlayingPicturesActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0:
                DataLastResults results;
                // Only a successful response with a non-null body and data list is used. Any other
                // response in this branch changes nothing on screen.
                if (response.isSuccessful() && (results = (DataLastResults) response.body()) != null && results.getData() != null) {
                    // Winning card numbers in response order. An entry whose text is not an
                    // integer is dropped, so the entries after it each move down one position.
                    ArrayList arrayList = new ArrayList();
                    for (LastResult lastResult : results.getData()) {
                        try {
                            arrayList.add(Integer.parseInt(lastResult.getWinningCard()));
                        } catch (Exception ignored) {}
                    }
                    try {
                        // The count of cards already scratched. It drives the done, current and
                        // hidden states below and falls back to 0 when the field does not parse.
                        activity.scratchedCount = Integer.parseInt(results.getScratchPosition());
                    } catch (Exception e) {
                        activity.scratchedCount = 0;
                    }
                    ArrayList arrayList2 = activity.scratchCards;
                    // Every scratch card goes back to its covered, untransformed state first.
                    // Otherwise a card revealed for an earlier response, or left part-way through
                    // an animation, would stay that way.
                    for (Object next : arrayList2) {
                        FrameLayout frameLayout = (FrameLayout) next;
                        ImageView imageView = (ImageView) frameLayout.findViewWithTag("winner");
                        ImageView coverView = (ImageView) frameLayout.findViewWithTag("cover");
                        imageView.clearAnimation();
                        coverView.clearAnimation();
                        imageView.setImageDrawable(null);
                        imageView.setVisibility(View.INVISIBLE);
                        imageView.setAlpha(1.0f);
                        imageView.setScaleX(1.0f);
                        imageView.setScaleY(1.0f);
                        coverView.setVisibility(View.VISIBLE);
                        coverView.setAlpha(1.0f);
                        coverView.setScaleX(1.0f);
                        coverView.setScaleY(1.0f);
                        coverView.setTranslationX(0.0f);
                        coverView.setRotation(0.0f);
                    }
                    // At most the first 24 results are placed, and result i goes into scratchCards
                    // entry i.
                    int min = Math.min(arrayList.size(), 24);
                    for (int index = 0; index < min; index++) {
                        int cardNumber = ((Integer) arrayList.get(index)).intValue();
                        // Card numbers count from 1 into activity.cards, so number n uses
                        // cards.get(n - 1). A number out of range leaves that card in the reset
                        // state.
                        if (cardNumber >= 1 && cardNumber <= activity.cards.size()) {
                            FrameLayout frameLayout = (FrameLayout) arrayList2.get(index);
                            ImageView winnerView = (ImageView) frameLayout.findViewWithTag("winner");
                            ImageView coverView = (ImageView) frameLayout.findViewWithTag("cover");
                            winnerView.setImageResource(((BettingCard) activity.cards.get(cardNumber - 1)).getIconRes());
                            winnerView.setVisibility(View.VISIBLE);
                            // Example with scratchedCount 3: cards 0 to 2 lose their cover and get
                            // the done background, and card 3 shows its icon under the cover with
                            // the current background. Cards 4 and up keep the icon hidden.
                            if (index < activity.scratchedCount) {
                                coverView.setVisibility(View.GONE);
                                winnerView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_scratch_done));
                            } else if (index == activity.scratchedCount) {
                                coverView.setVisibility(View.VISIBLE);
                                winnerView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_scratch_current));
                            } else {
                                winnerView.setVisibility(View.INVISIBLE);
                                coverView.setVisibility(View.VISIBLE);
                            }
                            // These counters are set inside the loop, so they only change when at
                            // least one valid card is placed. With scratchedCount 3 they read
                            // "SCRATCHED : 3" and "REMAINING : 21".
                            activity.scratchedText.setText("SCRATCHED : " + activity.scratchedCount);
                            activity.remainingText.setText("REMAINING : " + (24 - activity.scratchedCount));
                        }
                    }
                    ImageView[] resultIcons = {activity.chipImage1, activity.chipImage2, activity.chipImage3, activity.chipImage4, activity.chipImage5, activity.chipImage6, activity.chipImage7, activity.chipImage8, activity.chipImage9, activity.chipImage0};
                    TextView[] resultLetters = {activity.statLabel1, activity.statLabel2, activity.statLabel3, activity.statLabel4, activity.statLabel5, activity.statLabel6, activity.statLabel7, activity.statLabel8, activity.statLabel9, activity.statLabel0};
                    // Newest results first
                    for (int slot = 0; slot < 10; slot++) {
                        if (slot < arrayList.size()) {
                            // Slot 0 takes the newest, which is the last list entry. With 12
                            // results, slot 0 reads entry 11 and slot 9 reads entry 2.
                            int cardNumber = ((Integer) arrayList.get((arrayList.size() - 1) - slot)).intValue();
                            // For a card number out of range, this slot keeps whatever icon and
                            // letter it showed before.
                            if (cardNumber >= 1 && cardNumber <= activity.cards.size()) {
                                BettingCard bettingCard = (BettingCard) activity.cards.get(cardNumber - 1);
                                resultIcons[slot].setImageResource(bettingCard.getIconRes());
                                resultLetters[slot].setText(bettingCard.getName().substring(0, 1).toUpperCase());
                            }
                        } else {
                            // When there are fewer than ten results, the slots past the end are
                            // emptied.
                            resultIcons[slot].setImageDrawable(null);
                            resultLetters[slot].setText("");
                        }
                    }
                    return;
                }
                return;
            default:
                DataMain main;
                // The round is accepted only if the status is "success" (in any case) and the
                // table number is non-empty. Any other response falls through to the error toast
                // below.
                if (response.isSuccessful() && (main = (DataMain) response.body()) != null && "success".equalsIgnoreCase(main.getStatus()) && main.getTableNo() != null && !main.getTableNo().isEmpty()) {
                    activity.tableName = main.getTableNo();
                    activity.tableTitle.setText("ROUND ID : #CKM" + activity.tableName);
                    try {
                        // Round duration and betting-close values arrive as text. If either fails
                        // to parse, or either date does, the catch block sets fixed values.
                        activity.MAX_STAKE = Integer.parseInt(main.getRoundDuration());
                        activity.MIN_STAKE = Integer.parseInt(main.getBettingCloseAt());
                        String roundStartTime = main.getRoundStartTime();
                        String serverTime = main.getServerTime();
                        // Both times are parsed with the same pattern and the device's default
                        // zone. Their difference therefore depends only on the two clock readings.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        Date parse = simpleDateFormat.parse(roundStartTime);
                        Date serverDate = simpleDateFormat.parse(serverTime);
                        // Seconds left in the round according to the server clock
                        int time = activity.MAX_STAKE - ((int) ((serverDate.getTime() - parse.getTime()) / 1000));
                        // Example: a duration of 60, a start of 10:00:00 and a server time of
                        // 10:00:45 leave 15 seconds. A server time of 10:01:10 gives -10, which
                        // fetches the round again.
                        if (time <= 0) {
                            // The retry uses a new callback of kind 1, which takes this same
                            // default branch. The return skips the timer, so roundActive, the
                            // loading panel and the header stay as they were, except that
                            // tableTitle has already changed.
                            ApiClient.getApi().getRoundDetails(activity.tableName).enqueue(new ApiCallback2(activity, 1));
                            return;
                        }
                        // From here MAX_STAKE holds the remaining seconds, not the full round
                        // length.
                        activity.MAX_STAKE = time;
                    } catch (Exception e) {
                        // This fallback also replaces a duration that parsed before a later date
                        // parse failed.
                        activity.MAX_STAKE = 65;
                        activity.MIN_STAKE = 5;
                    }
                    activity.headerText.setText("ROUND ID: #CKM" + activity.tableName);
                    activity.tableTitle.setText("ROUND ID: #CKM" + activity.tableName);
                    activity.headerText.setVisibility(View.VISIBLE);
                    activity.roundActive = true;
                    activity.loadingPanel.setVisibility(View.GONE);
                    // Any running countdown is cancelled first, so only one timer drives the
                    // round.
                    CountDownTimer countDownTimer = activity.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // MAX_STAKE is in seconds here, so 15 seconds left starts a 15000 ms timer.
                    activity.countDownTimer = new ActivityCountdownTimer(activity, activity.MAX_STAKE * 1000L, 2).start();
                    return;
                }
                // Reached for an unsuccessful response, a null body, a status other than success,
                // or a missing table number.
                activity.roundActive = false;
                Toast.makeText(activity, "Server connection issue", 0).show();
                return;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // A last-results failure is ignored and the scratch cards keep their current state. A
        // round-details failure marks the round inactive and shows a toast.
        switch (kind) {
            case 0:
                return;
            default:
                activity.roundActive = false;
                Toast.makeText(activity, "Server connection issue", 0).show();
                return;
        }
    }

    private final void logFailure(Call call, Throwable t) {
    }

}
