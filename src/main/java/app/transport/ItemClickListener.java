/*
 * Routes many unrelated callbacks through one class, which keeps a kind code and a target object.
 * Each callback casts the target to the single type it works on, and some callbacks also branch on
 * the kind. The callbacks cover: a notification-permission result, re-binding a text-field end
 * icon, game clicks, window-insets tracking, JSON responses for transaction history and the
 * leaderboard, event-store database work run as critical sections, a gzip JSON POST to a backend,
 * committing IME content into an edit text, item deletion, and pull-to-refresh. Calling a callback
 * whose expected target type differs from the stored target throws ClassCastException.
 */
package app.transport;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import app.listeners.ScreenClickListener;
import com.google.android.material.internal.CheckableImageButton;
import com.google.firebase.encoders.EncodingException;
import com.jalvira.app.R;
import com.jalvira.app.activityclass.BidHistoryActivity;
import com.jalvira.app.activityclass.DishawarappActivity;
import com.jalvira.app.activityclass.GeboTransactionHistoryActivity;
import com.jalvira.app.activityclass.LeaderboardActivity;
import com.jalvira.app.activityclass.NotificationPermissionActivity;
import com.jalvira.app.models.LeaderboardModel;
import com.jalvira.app.models.TransactionModel;
import com.jalvira.app.responseclass.DataDesawarList;
import com.jalvira.app.activityclass.DashboardActivity;
import com.jalvira.appm.appm.activityclass.SPDPActivity;
import com.jalvira.appm.appm.adapterclass.SPDPAdapter;

import app.adapter.OnGameClickListener;
import app.ui.HomeFragment;

import backend.LogResponse;

import callbacks.UpdateCallback;

import content.ContentHolder;

import errors.Failures;

import androidx.core.graphics.Insets;

import health.ClientHealth;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import insets.InsetsGroup;
import insets.InsetsTracker;

import logging.Logging;

import metrics.MetricsBuilder;

import com.android.volley.Response;

import persistence.EventStore;

import readers.RowReader;

import runtime.QueryFunction;
import com.google.android.datatransport.runtime.TransportContext;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import textfield.EndIconLayout;
import textfield.IconHelper;

import upload.MetricsUploader;
import upload.Rescheduler;

import androidx.core.view.ContentInfoCompat;
import viewsupport.ContentBuilder;
import androidx.core.view.OnApplyWindowInsetsListener;
import viewsupport.LegacyContentBuilder;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import androidx.appcompat.widget.AppCompatEditText;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An instance is only usable for the callbacks that match the type of the target it was built
 * with.
 */
public final class ItemClickListener implements SynchronizationGuard.CriticalSection, OnApplyWindowInsetsListener, Response.Listener<String>, SPDPAdapter.OnItemChangeListener, UpdateCallback, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, OnGameClickListener {
    /**
     * Only onResponse, execute and onRefresh branch on this value. Every other callback ignores
     * it.
     */
    public final int kind;
    public final Object target;

    public ItemClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is unboxed, so a null result would throw NullPointerException.
        Boolean granted = (Boolean) result;
        NotificationPermissionActivity notificationPermissionActivity = (NotificationPermissionActivity) this.target;
        if (granted) {
            notificationPermissionActivity.onPermissionGranted();
        } else if (!notificationPermissionActivity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A "package" URI carrying the app's own package name tells the settings screen which
            // app to show.
            intent.setData(Uri.fromParts("package", notificationPermissionActivity.getPackageName(), null));
            notificationPermissionActivity.startActivity(intent);
        }
    }

    @Override
    public void onUpdate() {
        EndIconLayout endIconLayout = (EndIconLayout) this.target;
        // Re-applies the layout's stored long-click listener to its icon button, passing the
        // button's current content description.
        View.OnLongClickListener onLongClickListener = endIconLayout.longClickListener;
        CheckableImageButton checkableImageButton = endIconLayout.iconButton;
        IconHelper.setIconOnLongClickListener(checkableImageButton, onLongClickListener, checkableImageButton.getContentDescription());
    }

    @Override
    public void onGameClick(DataDesawarList.Data.GaliDesawarGame galiDesawarGame, View view) {
        HomeFragment homeFragment = (HomeFragment) this.target;
        // A playable game opens DishawarappActivity with the game id, name and remaining seconds
        // as extras.
        if (galiDesawarGame.isPlay()) {
            Intent intent = new Intent(homeFragment.requireContext(), (Class<?>) DishawarappActivity.class);
            intent.putExtra(homeFragment.getString(R.string.game_id_key), galiDesawarGame.getId());
            intent.putExtra("game_name", galiDesawarGame.getName());
            intent.putExtra("remaining_seconds", galiDesawarGame.getRemainingSeconds());
            homeFragment.startActivity(intent);
            return;
        }
        // A closed game shows a dialog, which needs a live host activity, so nothing happens when
        // the fragment is detached or its activity is finishing.
        if (homeFragment.getActivity() == null || homeFragment.getActivity().isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(homeFragment.getActivity(), R.style.CustomAlertDialog);
        View inflate = homeFragment.getLayoutInflater().inflate(R.layout.dialog_game_closed, null);
        builder.setView(inflate);
        Dialog create = builder.create();
        // Because the dialog is not cancelable, back presses and outside taps leave it open. The
        // close button gets a ScreenClickListener that holds the dialog.
        create.setCancelable(false);
        inflate.findViewById(R.id.btnClose).setOnClickListener(new ScreenClickListener(create, 22));
        create.show();
        // Window attributes are changed after show(). The width is 85% of the screen width; for
        // example, 1080 px gives 918.
        if (create.getWindow() != null) {
            create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
            attributes.width = (int) (homeFragment.getResources().getDisplayMetrics().widthPixels * 0.85d);
            create.getWindow().setAttributes(attributes);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsData) {
        InsetsTracker insetsTracker = (InsetsTracker) this.target;
        WindowInsetsCompat insetsImpl = windowInsetsData;
        // Both insets values are the per-side minimum of two type masks, once for the current
        // insets and once ignoring visibility.
        Insets insets = Insets.min(insetsImpl.getInsets(519), insetsImpl.getInsets(64));
        Insets stableInsets = Insets.min(insetsImpl.getInsetsIgnoringVisibility(519), insetsImpl.getInsetsIgnoringVisibility(64));
        // The tracker is updated only when either value differs from what it already stores.
        if (!insets.equals(insetsTracker.insets) || !stableInsets.equals(insetsTracker.stableInsets)) {
            insetsTracker.insets = insets;
            insetsTracker.stableInsets = stableInsets;
            ArrayList arrayList = insetsTracker.groups;
            // Groups are scanned from last to first. The first group with at least one item ends
            // the call by throwing what Failures.atIndex builds for that group's last index.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ArrayList arrayList2 = ((InsetsGroup) arrayList.get(size)).items;
                int lastIndex = arrayList2.size() - 1;
                if (lastIndex >= 0) {
                    throw Failures.atIndex(lastIndex, arrayList2);
                }
            }
        }
        // The incoming insets are returned unchanged, so views further down still receive them.
        return windowInsetsData;
    }

    @Override
    public void onResponse(String response) {
        // Kind 13 fills the transaction history. Every other kind fills the leaderboard.
        switch (this.kind) {
            case 13:
                GeboTransactionHistoryActivity geboTransactionHistoryActivity = (GeboTransactionHistoryActivity) this.target;
                try {
                    // The response must be an object with a "data" array. Each row needs type,
                    // amount, remark, date and time strings, or getString throws and the catch
                    // below runs.
                    JSONArray rows = new JSONObject(response).getJSONArray("data");
                    ArrayList transactions = geboTransactionHistoryActivity.transactions;
                    // The list is cleared before parsing, so each response replaces the history
                    // rather than appending to it. A parse error is logged and the rows read so far
                    // are shown.
                    transactions.clear();
                    for (int index = 0; index < rows.length(); index++) {
                        JSONObject row = rows.getJSONObject(index);
                        transactions.add(new TransactionModel(row.getString("type"), row.getString("amount"), row.getString("remark"), row.getString("date"), row.getString("time")));
                    }
                    geboTransactionHistoryActivity.adapter.notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // The adapter is notified on failure too, so the list shows the cleared or
                    // partly filled rows instead of stale ones.
                    geboTransactionHistoryActivity.adapter.notifyDataSetChanged();
                    return;
                }
            default:
                LeaderboardActivity leaderboardActivity = (LeaderboardActivity) this.target;
                try {
                    JSONArray rows = new JSONObject(response).getJSONArray("data");
                    // Rows 0 to 2 fill the three podium views and rows from index 3 onward go to
                    // the list. For example, 5 rows fill the whole podium and add 2 list entries.
                    // With fewer than 3 rows, the unfilled podium views keep their earlier text.
                    leaderboardActivity.entries.clear();
                    if (rows.length() > 0) {
                        JSONObject first = rows.getJSONObject(0);
                        leaderboardActivity.firstUsername.setText(first.getString("username"));
                        leaderboardActivity.firstWinnings.setText("₹" + first.getString("total_win"));
                    }
                    if (rows.length() > 1) {
                        JSONObject second = rows.getJSONObject(1);
                        leaderboardActivity.secondUsername.setText(second.getString("username"));
                        leaderboardActivity.secondWinnings.setText("₹" + second.getString("total_win"));
                    }
                    if (rows.length() > 2) {
                        JSONObject third = rows.getJSONObject(2);
                        leaderboardActivity.thirdUsername.setText(third.getString("username"));
                        leaderboardActivity.thirdWinnings.setText("₹" + third.getString("total_win"));
                    }
                    // Each list row needs rank, username, total_win and profile strings.
                    for (int index = 3; index < rows.length(); index++) {
                        JSONObject row = rows.getJSONObject(index);
                        leaderboardActivity.entries.add(new LeaderboardModel(row.getString("rank"), row.getString("username"), row.getString("total_win"), row.getString("profile")));
                    }
                    leaderboardActivity.adapter.notifyDataSetChanged();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    leaderboardActivity.adapter.notifyDataSetChanged();
                    return;
                }
        }
    }

    @Override
    public Object execute() {
        // Runs inside a synchronization guard's critical section. Kinds 1 to 3 each have their own
        // case, and any other kind reschedules transports.
        switch (this.kind) {
            case 1: {
                EventStore eventStore = (EventStore) this.target;
                int code = ClientHealth.defaultCode;
                MetricsBuilder metricsBuilder = new MetricsBuilder();
                metricsBuilder.window = null;
                metricsBuilder.sources = new ArrayList<>();
                metricsBuilder.globals = null;
                metricsBuilder.namespace = "";
                // The map and the builder go to a RowReader built with kind 3, which readRows uses
                // to turn the dropped-event rows into the ClientHealth value returned here.
                HashMap map = new HashMap<>();
                SQLiteDatabase database = eventStore.getDatabase();
                // Every branch that touches the database marks the transaction successful only
                // after its work finishes. An exception skips that call, so endTransaction in the
                // finally block rolls the changes back.
                database.beginTransaction();
                try {
                    ClientHealth clientHealth = (ClientHealth) EventStore.readRows(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new RowReader(eventStore, map, metricsBuilder, 3));
                    database.setTransactionSuccessful();
                    return clientHealth;
                } finally {
                    database.endTransaction();
                }
            }
            case 2: {
                EventStore eventStore = (EventStore) this.target;
                // The cutoff is the current time minus the configured maximum age. For example, a
                // time of 10,000,000 ms and a maximum age of 3,600,000 ms remove events stamped
                // before 6,400,000 ms.
                long cutoff = eventStore.clock.getTime() - eventStore.config.maxAgeMillis;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    String[] cutoffArgs = {String.valueOf(cutoff)};
                    // Old events are counted per transport before they are deleted, so each
                    // transport's loss is recorded with the MESSAGE_TOO_OLD reason. The count and
                    // the delete use the same cutoff argument inside one transaction, so both see
                    // the same rows.
                    Cursor rawQuery = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", cutoffArgs);
                    try {
                        while (rawQuery.moveToNext()) {
                            int count = rawQuery.getInt(0);
                            String transportName = rawQuery.getString(1);
                            eventStore.recordDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        // The cursor is closed even if recording a drop throws.
                        rawQuery.close();
                    }
                    int delete = database.delete("events", "timestamp_ms < ?", cutoffArgs);
                    database.setTransactionSuccessful();
                    // Returns how many event rows were deleted.
                    return Integer.valueOf(delete);
                } finally {
                    database.endTransaction();
                }
            }
            case 3: {
                // The target here is an uploader, and its metrics store is the event store this
                // branch works on.
                EventStore eventStore = (EventStore) ((MetricsUploader) this.target).metricsStore;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the drop counters and stamping the last upload time share one
                    // transaction, so either both take effect or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    String now = Long.toString(eventStore.clock.getTime());
                    // The current time goes straight into the SQL as a run of decimal digits,
                    // because it is a long converted with Long.toString.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + now).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                Rescheduler rescheduler = (Rescheduler) this.target;
                // The store runs QueryFunction 6 in a transaction to get transport contexts. Each
                // returned context is passed to the scheduler with the arguments 1 and false.
                for (TransportContext transportTarget : (Iterable<TransportContext>) ((EventStore) rescheduler.store).inTransaction(new QueryFunction(6))) {
                    rescheduler.scheduler.schedule(transportTarget, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Sends the payload as gzip-compressed JSON and maps the outcome to a BackendResponse holding
     * a status code, an optional redirect URL and a delay in milliseconds.
     */
    public BackendResponse postRequest(Object obj) throws IOException {
        BackendRequest backendRequest = (BackendRequest) obj;
        BackendConfig backendConfig = (BackendConfig) this.target;
        URL url = backendRequest.url;
        String requestTag = Logging.tag("CctTransportBackend");
        // Level 4 is Log.INFO, so the URL is logged only when info logging is enabled for this
        // tag.
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) backendRequest.url.openConnection();
        // A 30-second connect timeout is fixed here; the read timeout comes from the config.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backendConfig.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically. A redirect status is reported back with its
        // Location header instead.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = backendRequest.apiKey;
        // The API key header is sent only when a key is present.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing the gzip stream at the end of this block finishes the compressed body before the
        // response code is read.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            backendConfig.encoder.encode(backendRequest.payload, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            Logging.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500");
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            Logging.error(e2, "CctTransportBackend", "Couldn't encode request, returning with 400");
            return new BackendResponse(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        String statusTag = Logging.tag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Statuses 301, 302 and 307 return the Location header as a URL. If that header is
        // missing, the URL constructor throws, and the exception propagates to the caller.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new BackendResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        // Any status other than 200 and the redirects above is returned with no URL and a delay of
        // zero.
        if (responseCode != 200) {
            return new BackendResponse(responseCode, null, 0L);
        }
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream inputStream2 = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            // Only the request delay from the parsed response is kept. For example, a parsed delay
            // of 5000 gives BackendResponse(200, null, 5000).
            long delayMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(inputStream2))).requestDelayMillis;
            return new BackendResponse(responseCode, null, delayMillis);
        }
    }

    public boolean commitContent(ContentHolder contentHolder, int i, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and later, with flag bit 1 set, read permission for the content URI is
        // requested first. If the request fails, the method returns false and nothing is inserted.
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                ((InputContentInfoCompat) contentHolder.info).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentInfoCompat) contentHolder.info).unwrap();
            // The caller's bundle is copied rather than changed, and a new one is created when the
            // caller passed null.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoCompat inputContent = (InputContentInfoCompat) contentHolder.info;
        // The content URI becomes the single item of a clip, and source 2 is set on whichever
        // builder is used.
        ClipData clipData = new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));
        ContentBuilder contentBuilder;
        // API 31 and later use ContentHolder as the builder. Older versions set the clip and
        // source fields of LegacyContentBuilder directly.
        if (sdkInt >= 31) {
            contentBuilder = new ContentHolder(clipData, 2);
        } else {
            LegacyContentBuilder legacyContentBuilder = new LegacyContentBuilder();
            contentBuilder = legacyContentBuilder;
            legacyContentBuilder.clip = clipData;
            legacyContentBuilder.source = 2;
        }
        contentBuilder.setLinkUri(inputContent.getLinkUri());
        contentBuilder.setExtras(bundle);
        ContentInfoCompat clipContent = contentBuilder.build();
        // Returns true only when the edit text consumes all of the content, meaning
        // performReceiveContent leaves nothing over.
        return ViewCompat.performReceiveContent((AppCompatEditText) this.target, clipContent) == null;
    }

    @Override
    public void onItemDeleted(int i) {
        // Passes the deleted position on to SPDPActivity.deleteItem together with the target
        // activity.
        SPDPActivity.deleteItem((SPDPActivity) this.target, i);
    }

    @Override
    public void onRefresh() {
        // Kind 8 refreshes the dashboard. Any other kind reloads the bid history.
        switch (this.kind) {
            case 8:
                DashboardActivity.refresh((DashboardActivity) this.target);
                return;
            default:
                ((BidHistoryActivity) this.target).loadHistory();
                return;
        }
    }
}
