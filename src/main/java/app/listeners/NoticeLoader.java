/*
 * Fetches and shows a dashboard notice in two steps with one Runnable class. Mode 0 does a
 * blocking HTTP GET of the URL held in notice and parses the JSON body. If its "notice" field is
 * non-empty after trimming, it posts a new instance in mode 1 to the UI thread. That instance
 * builds a non-cancelable dialog whose OK button is a DashboardActionListener with id 9, which
 * saves the flag and dismisses it. Mode 0 does network I/O on the thread that runs it, so it must
 * not run on the main thread.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.DashboardActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Mode 0 loads a notice from the given URL; any other mode shows the given notice text in a dialog.
 */
public final class NoticeLoader implements Runnable {

    public final DashboardActivity activity;
    /**
     * Holds a URL in mode 0 and the message text in any other mode.
     */
    public final String notice;
    public final int mode;

    public NoticeLoader(DashboardActivity activity, String notice, int mode) {
        this.activity = activity;
        this.notice = notice;
        this.mode = mode;
    }

    @Override
    public final void run() {
        DashboardActivity a = activity;
        switch (mode) {

            case 0: { // Fetch notice from URL and display it
                HttpURLConnection conn = null;
                InputStream in = null;

                try {
                    URL url = new URL(notice);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Eight seconds each for connecting and reading; a timeout throws, is caught
                    // below, and no notice appears.
                    conn.setConnectTimeout(8000);
                    conn.setReadTimeout(8000);
                    conn.connect();

                    // Any reply other than 200 produces nothing.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        in = conn.getInputStream();

                        // \A matches only the start of input, so next() returns the whole stream
                        // as one token; an empty body gives "", which makes the JSONObject
                        // constructor throw.
                        Scanner scanner = new Scanner(in).useDelimiter("\\A");
                        String response = scanner.hasNext() ? scanner.next() : "";

                        JSONObject json = new JSONObject(response);
                        // optString gives "" when the key is absent, and trim keeps a
                        // whitespace-only notice from being shown.
                        String message = json.optString("notice", "").trim();

                        if (!message.isEmpty()) {
                            // Views may only be touched on the UI thread, so the dialog step is
                            // posted there with the extracted message.
                            a.runOnUiThread(new NoticeLoader(a, message, 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Closing and disconnecting in finally releases the connection on every
                        // path, including exceptions.
                        if (in != null) in.close();
                    } catch (Exception ignored) {}
                    if (conn != null) conn.disconnect();
                }
                break;
            }

            default: { // Show the notice dialog (cannot be dismissed)
                // Showing a dialog for an activity that is finishing or destroyed fails, so the
                // dialog is built only while the screen is active and alive.
                if (a.isScreenActive && a.isScreenActive && !a.isFinishing() && !a.isDestroyed()) {
                    try {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(a, R.style.CustomAlertDialog);

                        View dialogView = a.getLayoutInflater().inflate(R.layout.dialog_layout_dialog_play, null);
                        dialog.setView(dialogView);
                        // Stored on the activity so that action id 9 can dismiss it.
                        a.noticeDialog = dialog.create();
                        // Back presses and outside taps cannot close it; only the OK button does.
                        a.noticeDialog.setCancelable(false);

                        TextView title = dialogView.findViewById(R.id.dialogTitle);
                        TextView message = dialogView.findViewById(R.id.dialogMessage);
                        AppCompatButton okButton = dialogView.findViewById(R.id.dialogOkButton);

                        title.setText("NOTICE");
                        message.setText(notice);

                        okButton.setOnClickListener(new DashboardActionListener(a, 9));

                        a.noticeDialog.show();

                        // Window changes come after show(), when the window exists; the
                        // transparent background lets the inflated layout's own shape show.
                        if (a.noticeDialog.getWindow() != null) {
                            a.noticeDialog.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT)
                            );

                            WindowManager.LayoutParams params =
                                    a.noticeDialog.getWindow().getAttributes();

                            // 90% of the screen width in pixels: a 1080 px wide screen gives 972
                            // px.
                            params.width =
                                    (int) (a.getResources().getDisplayMetrics().widthPixels * 0.90);

                            a.noticeDialog.getWindow().setAttributes(params);
                        }

                    } catch (Exception e) {
                        // Any error while building the dialog is only printed, and no dialog
                        // appears.
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
