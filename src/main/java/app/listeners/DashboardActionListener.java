/*
 * Dispatches dashboard clicks by a fixed action id. Most ids start another screen, often also
 * closing the navigation drawer. Others open or close the drawer, show a logout confirmation,
 * refresh all dashboard data, save the notice flag, start network requests whose callbacks handle
 * the replies, switch the ViewPager or share an invite text. Several branches read the sign-in
 * token or phone number from the preferences returned by AppPrefs.prefs. The refresh branch
 * repeats DashboardMenuListener.onRefresh, adding a spin animation and turning the spinner on.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.AddCoinActivity;
import com.jalvira.app.activityclass.BidHistoryActivity;
import com.jalvira.app.activityclass.ChartActivity;
import com.jalvira.app.activityclass.ContactInfoActivity;
import com.jalvira.app.activityclass.DashboardActivity;
import com.jalvira.app.activityclass.NewPassActivity;
import com.jalvira.app.activityclass.NotificationActivity;
import com.jalvira.app.activityclass.WithdrawNewActivity;
import com.jalvira.app.shareprefclass.YourService;

import app.network.ApiClient;
import app.network.ServerConfig;
import app.ui.ReferralCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Click handler for the dashboard's buttons and menu entries; the action id selects what happens.
 */
public final class DashboardActionListener implements View.OnClickListener {

    /**
     * Activity whose drawer, dialogs, swipe layout and pager the branches use.
     */
    public final DashboardActivity activity;
    /**
     * Every id outside 0..16 falls into the default branch, which shares the invite text.
     */
    public final int actionId;

    public DashboardActionListener(DashboardActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View v) {
        DashboardActivity a = activity;
        // Several ids behave alike. Ids 3 and 11 both open notifications. Ids 8 and 13 both open
        // add-coins, but only 13 closes the drawer.
        switch (actionId) {

            case 0: { // Go to contact-info screen
                a.startActivity(new Intent(a, ContactInfoActivity.class));
                // closeDrawers closes any open drawer, while id 1 closes only the start-side
                // drawer.
                a.navDrawer.closeDrawers();
                break;
            }

            case 1: {
                a.navDrawer.closeDrawer(GravityCompat.START);
                break;
            }

            case 2: { // Confirmation dialog
                a.navDrawer.closeDrawers();
                AlertDialog.Builder builder = new AlertDialog.Builder(a);
                builder.setTitle(a.getString(R.string.unquie_logout));
                builder.setMessage(a.getString(R.string.logout));
                // YES is handled by DialogYesListener with the activity, and NO by
                // DialogNoListener.
                builder.setPositiveButton("YES", new DialogYesListener(a));
                builder.setNegativeButton("NO", new DialogNoListener());
                AlertDialog confirmDialog = builder.create();
                confirmDialog.show();

                // AlertDialog buttons are available only once the dialog has been shown, so this
                // styling has to follow confirmDialog.show().
                confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(Typeface.DEFAULT_BOLD);
                confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT_BOLD);

                confirmDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(a, R.drawable.dialog_item_back));
                // The width is 900 raw pixels, not dp, so its visual size changes with screen
                // density; the height wraps the content.
                confirmDialog.getWindow().setLayout(900, WindowManager.LayoutParams.WRAP_CONTENT);
                break;
            }

            case 3: { // Navigate to notifications
                a.startActivity(new Intent(a, NotificationActivity.class));
                break;
            }

            case 4: { // Navigate to referral page, filled from the referral reply
                // Sends the stored token and an empty second argument. The reply goes to
                // ReferralCallback with the first attached fragment, so at least one fragment must
                // be attached when this runs.
                ApiClient.getApi().getReferral(com.jalvira.app.shareprefclass.AppPrefs.getToken(a), "").enqueue(new ReferralCallback(a.getSupportFragmentManager().getFragments().get(0)));
                break;
            }

            case 5: { // Refresh dashboard data
                // Spins the tapped view one full turn over 700 ms as feedback, independent of the
                // requests below.
                v.animate()
                        .rotationBy(360f)
                        .setDuration(700)
                        .start();

                // The spinner is turned on here. The offline branch turns it off at once; online,
                // the fetch callbacks turn it off, as GameListCallback2 does on every outcome.
                a.swipeRefreshLayout.setRefreshing(true);
                if (YourService.isNetworkConnected(a)) {
                    a.checkUserStatusMethod();
                    a.refreshHeader();
                    a.fetchGameList(a);
                    a.fetchStarlineList(a);
                    a.fetchAppDetails(a);
                    SharedPreferences pref = com.jalvira.app.shareprefclass.AppPrefs.prefs(a);
                    // The token is null if none was saved, and it is passed on unchanged.
                    String signInToken = pref.getString("SignInToken", null);
                    a.fetchUserProfile(a, signInToken);
                } else {
                    Toast.makeText(a, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    a.swipeRefreshLayout.setRefreshing(false);
                }
                break;
            }

            case 6: { // Navigate to chart screen
                a.startActivity(new Intent(a, ChartActivity.class));
                break;
            }

            case 7: { // Navigate to bid history
                a.startActivity(new Intent(a, BidHistoryActivity.class));
                break;
            }

            case 8: { // Navigate to add coins
                a.startActivity(new Intent(a, AddCoinActivity.class));
                break;
            }

            // NoticeLoader wires this id to the notice dialog's OK button. The flag goes to the
            // "MyPref" file, not to the preferences returned by AppPrefs.prefs.
            case 9: { // Persist "notice shown" flag and close notice dialog
                SharedPreferences prefs =
                        a.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("noticeShown", true);
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so a read straight after sees true.
                editor.apply();

                // NoticeLoader assigns noticeDialog before wiring this id to its OK button, so the
                // field is set when this runs.
                a.noticeDialog.dismiss();
                break;
            }

            case 10: {
                a.navDrawer.openDrawer(GravityCompat.START);
                break;
            }

            case 11: { // Navigate to notifications
                a.startActivity(new Intent(a, NotificationActivity.class));
                break;
            }

            case 12: { // Change password
                SharedPreferences pref = com.jalvira.app.shareprefclass.AppPrefs.prefs(a);
                String phoneNum = pref.getString("phoneNumber", null);
                String signInToken = pref.getString("SignInToken", null);

                // Index 0 holds the phone number and index 1 the token; either may be null if it
                // was never stored.
                String[] extras = new String[2];
                extras[0] = phoneNum;
                extras[1] = signInToken;

                Intent intent = new Intent(a, NewPassActivity.class);
                // Both extra keys come from string resources; the value 1 is stored under the
                // change-password key.
                intent.putExtra(a.getString(R.string.change_password), 1);
                intent.putExtra(a.getString(R.string.pass_string), extras);
                a.startActivity(intent);
                a.navDrawer.closeDrawers();
                break;
            }

            case 13: { // Navigate to add coins screen (closes drawer)
                a.startActivity(new Intent(a, AddCoinActivity.class));
                a.navDrawer.closeDrawers();
                break;
            }

            case 14: { // Request the WhatsApp details from the server
                // A fresh client is built on each tap. The request uses OkHttp's default GET
                // method on the API base URL plus whatsappget.php.
                OkHttpClient client = new OkHttpClient();

                Request request = new Request.Builder()
                        .url(ServerConfig.getApiUrl() + "whatsappget.php")
                        .build();

                // The call runs asynchronously, so the drawer closes before the reply reaches
                // DashboardConfigCallback in mode 1.
                client.newCall(request).enqueue(new DashboardConfigCallback(a, 1));
                a.navDrawer.closeDrawers();
                break;
            }

            case 15: { // Open withdraw screen
                a.startActivity(new Intent(a, WithdrawNewActivity.class));
                a.navDrawer.closeDrawers();
                break;
            }

            case 16: { // Switch the ViewPager to page 2
                // Page 2 is also where the history menu entry and toolbar tab 2 lead.
                a.viewPager.setCurrentItem(2, true);
                a.navDrawer.closeDrawers();
                break;
            }

            default: { // Share message/app link
                String shareText;
                String inviteText = "\ud83d\udd25 Download the best gaming app now and earn daily!\n\n"
                        + "\ud83c\udfaf Fast Deposit & Withdrawal\n"
                        + "\ud83d\udcb0 Daily Winning Chances\n"
                        + "\u26a1 Smooth & Secure Experience\n\n"
                        + "\ud83d\udcf2 Download Now:\n";

                // The server URL is followed by two newlines and then the stored share message;
                // with none stored, the default "" leaves the text ending in a blank line.
                shareText = inviteText + ServerConfig.getServerUrl() + "\n\n";

                SharedPreferences pref = com.jalvira.app.shareprefclass.AppPrefs.prefs(a);
                String shareMessage = pref.getString("share_message", "");

                shareText += shareMessage;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.setType("text/plain");
                // createChooser shows the system app picker titled "Share App" instead of sending
                // to a default app.
                a.startActivity(Intent.createChooser(intent, "Share App"));
                a.navDrawer.closeDrawers();
                break;
            }
        }
    }
}
