/*
 * Routes a click to one of ten behaviours, chosen by the action code given at construction, so one
 * listener class serves several screens. The target and argument are untyped, and each branch
 * casts them to the types it expects. A caller must therefore pair the action code with matching
 * objects, or the click throws ClassCastException. Branches forward to another listener, launch an
 * activity, show a bid summary dialog, or clear pending bids and reset the shared total view
 * before dismissing the Dialog passed as the argument.
 */
package com.jalvira.appm.appm.adapterclass;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;
import com.jalvira.app.activityclass.AddCoinActivity;
import com.jalvira.app.activityclass.BidHistoryActivity;
import com.jalvira.app.activityclass.DashboardActivity;
import com.jalvira.app.activityclass.DishawarappActivity;
import com.jalvira.app.activityclass.LanguageActivity;
import com.jalvira.app.activityclass.ReferralActivity;
import com.jalvira.app.activityclass.WelcomeActivity;
import com.jalvira.app.responseclass.DataGaliBidHistory;
import com.jalvira.app.responseclass.DataReferral;
import com.jalvira.app.responseclass.DataDesawarList;
import com.jalvira.app.responseclass.DataStarlineGameList;

import clicks.StarlineClickListener;

import java.util.Iterator;
import java.util.Locale;

import app.listeners.DialogDismissListener;
import app.listeners.ReferralInfoCallback;

import app.adapter.BidSummary;
import app.adapter.OnGameClickListener;
import app.adapter.BidSummaryHolder;

import app.ui.HistoryFragment;
import app.ui.NumberGridFragment;
import app.ui.PanelFragment;
import app.ui.ReferralCallback;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 8 each have their own case, and any other value falls to
     * the default, which clears a NumberGridFragment's inputs.
     */
    public final int action;
    /**
     * The object the branch acts on; its runtime type must match what the chosen action casts it
     * to.
     */
    public final Object target;
    /**
     * Per-action data, such as a game, a URL string, referral data, a language string, a bid
     * summary or a Dialog to dismiss.
     */
    public final Object argument;

    public ActionClickListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Actions 0 and 1 only forward the clicked game and the view to the target's listener
            // method.
            case 0:
                ((OnGameClickListener) this.target).onGameClick((DataDesawarList.Data.GaliDesawarGame) this.argument, view);
                break;
            case 1:
                ((StarlineClickListener) this.target).onStarlineClick((DataStarlineGameList.Data.StarlineGame) this.argument, view);
                break;
            case 2: {
                Context context = (AddCoinActivity) this.target;
                String videoUrl = (String) this.argument;
                // An empty URL shows a toast instead of starting a view intent with nothing to
                // open.
                if (videoUrl.isEmpty()) {
                    Toast.makeText(context, "Video URL not found", Toast.LENGTH_SHORT).show();
                } else {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)));
                }
                break;
            }
            case 3: {
                ReferralInfoCallback referralInfoCallback = (ReferralInfoCallback) this.target;
                Context context = referralInfoCallback.activity;
                // The referral fields are copied into extras under fixed keys; action 8 builds the
                // same extras, so ReferralActivity receives the same data from both launches.
                Intent intent = new Intent(context, ReferralActivity.class);
                DataReferral.Data data = (DataReferral.Data) this.argument;
                intent.putExtra("referral_code", data.getReferral_code());
                intent.putExtra("username", data.getUsername());
                intent.putExtra("commission_percent", data.getCommission_percent());
                intent.putExtra("share_text", data.getShare_text());
                intent.putExtra("total_earned", data.getTotal_earned());
                intent.putExtra("share_link", data.getReferral_url());
                context.startActivity(intent);
                break;
            }
            case 4: {
                LanguageActivity languageActivity = (LanguageActivity) this.target;
                String language = (String) this.argument;
                // The choice is stored both in the activity field and in preferences, with
                // IsLanguageSet recording that a language was picked.
                languageActivity.selectedLanguage = language;
                AppPrefs.putString(languageActivity, "SelectedLanguage", language);
                AppPrefs.putBoolean(languageActivity, "IsLanguageSet", true);
                // The locale is applied before the next screen starts, so that screen is created
                // with the new language.
                LanguageActivity.setAppLocale(languageActivity, languageActivity.selectedLanguage);
                // Signed-in users go to the dashboard and others to the welcome screen; NEW_TASK
                // with CLEAR_TASK drops the existing back stack, so back navigation cannot return
                // to the language screen.
                if (AppPrefs.prefs(languageActivity).getBoolean("signinSuccess", false)) {
                    Intent intent = new Intent(languageActivity, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    languageActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(languageActivity, WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    languageActivity.startActivity(intent);
                }
                languageActivity.finish();
                break;
            }
            case 5: {
                BidSummaryHolder bidSummaryHolder = (BidSummaryHolder) this.target;
                BidHistoryActivity activity = bidSummaryHolder.activity;
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_bid_summary);
                // The transparent background is set only when getWindow returns a window, so the
                // layout's own shape shows around the content.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                TextView titleView = dialog.findViewById(R.id.summary_title);
                TextView labelView = dialog.findViewById(R.id.summary_label);
                TextView totalPlusView = dialog.findViewById(R.id.summary_total_plus);
                TextView totalMinusView = dialog.findViewById(R.id.summary_total_minus);
                View closeButton = dialog.findViewById(R.id.btn_close);
                ViewGroup bidList = dialog.findViewById(R.id.bidList);
                BidSummary bidSummary = (BidSummary) this.argument;
                titleView.setText(bidSummary.title.toUpperCase());
                labelView.setText(BidSummaryHolder.formatLabel(bidSummary.label).toUpperCase());
                Locale locale = Locale.US;
                // Amounts use Locale.US, so the decimal separator is always a dot; for example,
                // totalPoints 150.5 is shown as 150.50.
                totalPlusView.setText("TOTAL\u207a \u20b9 ".concat(String.format(locale, "%.2f", bidSummary.totalPoints)));
                totalMinusView.setText("TOTAL - \u20b9 ".concat(String.format(locale, "%.2f", bidSummary.totalPoints)));
                // Rows are removed before the bids are added, so the list holds only the rows
                // added below, one per bid.
                bidList.removeAllViews();
                for (DataGaliBidHistory.Bid bid : bidSummary.bids) {
                    // Each row is inflated with attachToRoot false and added explicitly at the end
                    // of its iteration.
                    View row = LayoutInflater.from(activity).inflate(R.layout.item_bid_summary_row, bidList, false);
                    TextView typeView = row.findViewById(R.id.bid_type);
                    TextView statusView = row.findViewById(R.id.bid_status);
                    TextView digitView = row.findViewById(R.id.bid_digit);
                    TextView pointsView = row.findViewById(R.id.bid_points);
                    String gameType = bid.getGame_type();
                    // The type label is matched case-insensitively: null or jodi_digit gives JODI,
                    // left_digit gives ANDAR, right_digit gives BAHAR, and anything else is
                    // upper-cased, so single_digit becomes SINGLE_DIGIT.
                    String typeLabel = "JODI";
                    if (gameType != null && !gameType.equalsIgnoreCase("jodi_digit")) {
                        typeLabel = gameType.equalsIgnoreCase("left_digit") ? "ANDAR"
                                : gameType.equalsIgnoreCase("right_digit") ? "BAHAR" : gameType.toUpperCase();
                    }
                    typeView.setText(typeLabel);
                    String resultStatus = bid.getResult_status();
                    // A null or blank result is shown as PENDING, which then takes the third
                    // colour because it matches neither WIN nor LOSS.
                    if (resultStatus == null || resultStatus.trim().isEmpty()) {
                        resultStatus = "PENDING";
                    }
                    statusView.setText(resultStatus);
                    if (resultStatus.equalsIgnoreCase("WIN")) {
                        statusView.setTextColor(Color.parseColor("#0A8F38"));
                    } else if (resultStatus.equalsIgnoreCase("LOSS")) {
                        statusView.setTextColor(Color.parseColor("#B94444"));
                    } else {
                        statusView.setTextColor(Color.parseColor("#E0A100"));
                    }
                    String bidGameType = bid.getGame_type();
                    // The digit shown follows the game type: only the left or only the right digit
                    // for those two types, and both digits combined for any other type.
                    digitView.setText("left_digit".equalsIgnoreCase(bidGameType) ? bid.getLeft_digit()
                            : "right_digit".equalsIgnoreCase(bidGameType) ? bid.getRight_digit()
                            : bid.getLeft_digit() + bid.getRight_digit());
                    // Bid points arrive as a string and are parsed, so "25" becomes "₹ 25.00"; a
                    // non-numeric value makes parseDouble throw NumberFormatException.
                    pointsView.setText("\u20b9 ".concat(String.format(Locale.US, "%.2f",
                            Double.parseDouble(bid.getBid_points()))));
                    bidList.addView(row);
                }
                // The close button dismisses this dialog through DialogDismissListener with action
                // 1.
                closeButton.setOnClickListener(new DialogDismissListener(dialog, 1));
                dialog.show();
                break;
            }
            case 6: {
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                // The bid list and its row views are emptied together, which keeps them in step,
                // and then the shared total display is reset to ₹0.
                historyFragment.bids.clear();
                ViewGroup container = historyFragment.bidContainer;
                if (container != null) {
                    container.removeAllViews();
                }
                // mainTimerView is a static field read from DishawarappActivity; it is checked for
                // null, and the reset is skipped when it is unset.
                TextView totalView = DishawarappActivity.mainTimerView;
                if (totalView != null) {
                    totalView.setText("₹0");
                }
                ((Dialog) this.argument).dismiss();
                break;
            }
            case 7: {
                // Action 7 repeats the clearing steps of action 6 on a PanelFragment's bid list
                // and container.
                PanelFragment panelFragment = (PanelFragment) this.target;
                panelFragment.bids.clear();
                panelFragment.bidContainer.removeAllViews();
                TextView totalView = DishawarappActivity.mainTimerView;
                if (totalView != null) {
                    totalView.setText("₹0");
                }
                ((Dialog) this.argument).dismiss();
                break;
            }
            case 8: {
                ReferralCallback referralCallback = (ReferralCallback) this.target;
                DataReferral.Data data = (DataReferral.Data) this.argument;
                // The extras match action 3, but here the intent is built from the fragment's host
                // activity and started through the fragment.
                Fragment fragment = referralCallback.fragment;
                Intent intent = new Intent(fragment.getActivity(), ReferralActivity.class);
                intent.putExtra("referral_code", data.getReferral_code());
                intent.putExtra("username", data.getUsername());
                intent.putExtra("commission_percent", data.getCommission_percent());
                intent.putExtra("share_text", data.getShare_text());
                intent.putExtra("total_earned", data.getTotal_earned());
                intent.putExtra("share_link", data.getReferral_url());
                fragment.startActivity(intent);
                break;
            }
            default: {
                // The default branch clears every input field of the grid instead of a bid list,
                // then resets the total and dismisses the dialog as actions 6 and 7 do.
                NumberGridFragment numberGridFragment = (NumberGridFragment) this.target;
                Iterator<EditText> inputs = numberGridFragment.inputViews.iterator();
                while (inputs.hasNext()) {
                    inputs.next().setText("");
                }
                TextView totalView = DishawarappActivity.mainTimerView;
                if (totalView != null) {
                    totalView.setText("₹0");
                }
                ((Dialog) this.argument).dismiss();
                break;
            }
        }
    }
}
