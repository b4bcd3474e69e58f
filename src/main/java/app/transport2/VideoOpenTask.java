/*
 * Runs one of eleven numbered actions, or a default one, on whatever thread executes it; the kind
 * fixed at construction picks the action and says how target, payload and extra are read. Kind 0
 * looks up the event's backend in a TransportRuntime, decorates the event, schedules it inside the
 * runtime's synchronization guard and reports the outcome to a callback. The other kinds forward
 * permission results, load emoji font metadata, deliver Retrofit call results, update activity or
 * fragment views, or fetch info text over HTTP and post it back through a Handler.
 */
package app.transport2;

import runtime.EmojiFontLoader;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;

import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.backends.BackendRegistry;

import app.callbacks.OtpSendCallback;
import app.dispatch.GeboResponseTask;
import app.network.ServerConfig;
import app.ui.ActionClickListener;
import app.ui.HomeFragment;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.ExecutorShutdownCallback;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataLoaders;

import com.onesignal.core.activities.PermissionsActivity;
import com.onesignal.core.internal.application.impl.ApplicationService;
import com.jalvira.app.activityclass.AddCoinActivity;
import com.jalvira.app.activityclass.GeboActivity;
import com.jalvira.app.activityclass.RegistrationActivity;
import com.jalvira.app.activityclass.SignInActivity;
import com.jalvira.app.activityclass.WithdrawNewActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.ExecutorCallbackCall;
import retrofit2.Response;

/**
 * Runnable shared by several callers; {@code kind} selects which action runs
 * and how {@code target}, {@code payload} and {@code extra} are interpreted.
 */
public final class VideoOpenTask implements Runnable {
    /**
     * Values 0 to 10 select their own case; any other value falls to the default branch, which
     * treats target as a HomeFragment.
     */
    public final int kind;
    /**
     * Target, payload and extra are untyped, so arguments that don't match the kind surface only
     * at run time as a ClassCastException inside run().
     */
    public final Object target;
    public final Object payload;
    public final Object extra;
    /** Told the outcome of a kind-0 schedule: null on success, else the error. */
    public final TransportScheduleCallback callback;

    /**
     * Builds a kind-0 task that schedules the event through the runtime's registered backend and
     * reports the outcome to the callback.
     */
    public VideoOpenTask(TransportRuntime runtime, TransportContext eventContext, TransportScheduleCallback callback, EventInternal event) {
        this.kind = 0;
        this.target = runtime;
        this.payload = eventContext;
        this.extra = event;
        this.callback = callback;
    }

    /**
     * Leaves callback null, and only case 0 reads the callback; every other case takes its inputs
     * from target, payload and extra alone.
     */
    public VideoOpenTask(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.callback = null;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TransportContext eventContext = (TransportContext) this.payload;
                // The backend name from the context is the key for the registry lookup below.
                String backendName = eventContext.getBackendName();
                EventInternal event = (EventInternal) this.extra;
                TransportRuntime transportRuntime = (TransportRuntime) this.target;
                Logger logger = TransportRuntime.logger;
                // Any exception from lookup, decoration or scheduling is logged and handed to the
                // callback.
                try {
                    BackendRegistry backendRegistry = transportRuntime.backends;
                    TransportBackend backend = backendRegistry.get(backendName);
                    // An unregistered backend name produces a warning and an error for the callback,
                    // and the event is not scheduled.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        // The decorated event, not the original, is the one that gets scheduled.
                        EventInternal decorated = backend.decorate(event);
                        // The schedule task carries the runtime, the context and the decorated
                        // event into the critical section.
                        EventScheduleTask scheduleTask = new EventScheduleTask(transportRuntime, eventContext, decorated, 0);
                        // Success is reported only after the guarded section returns; if it
                        // throws, the catch below passes that exception to the callback instead.
                        transportRuntime.scheduler.runCriticalSection(scheduleTask);
                        callback.onSchedule(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onSchedule(e);
                }
                return;
            case 1:
                // Forwards the permission names and their grant results to the activity's handler.
                PermissionsActivity.handlePermissionResult((PermissionsActivity) this.target, (String[]) this.payload, (int[]) this.extra);
                return;
            case 2:
                // Loads emoji metadata through a font-request config built from the loader's
                // context, with the thread pool used both for loading and inside the completion
                // callback.
                EmojiFontLoader fontLoader = (EmojiFontLoader) this.target;
                EmojiCompat.MetadataRepoLoaderCallback loaderCallback = (EmojiCompat.MetadataRepoLoaderCallback) this.payload;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
                try {
                    Context context = fontLoader.context;
                    FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(context);
                    if (config != null) {
                        // The executor is assigned under the metadata loader's lock, so code that
                        // locks the same object sees a consistent value.
                        config.setLoadingExecutor(threadPoolExecutor);
                        // On success the pool is not shut down here; it goes to
                        // ExecutorShutdownCallback together with the loader callback.
                        MetadataLoaders.of(config).load(new ExecutorShutdownCallback(loaderCallback, threadPoolExecutor));
                        return;
                    }
                    // A null config means no font provider was found; throwing turns that into the
                    // same failure path as any other error.
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable error) {
                    // Every failure reaches the loader callback, and then the pool is shut down so
                    // its threads are released.
                    loaderCallback.onFailed(error);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 3:
                // Passes the runnable on to the service, with target and extra both read as
                // ApplicationService.
                ApplicationService.runForActivity((ApplicationService) this.target, (Runnable) this.payload, (ApplicationService) this.extra);
                return;
            case 4:
                OtpSendCallback otpSendCallback = (OtpSendCallback) this.target;
                ExecutorCallbackCall call = (ExecutorCallbackCall) otpSendCallback.secondaryData;
                // If the underlying call was canceled by the time this runs, the callback gets an
                // IOException("Canceled") instead of the response.
                if (call.delegate.isCanceled()) {
                    ((Callback) this.payload).onFailure(call, new IOException("Canceled"));
                } else {
                    ((Callback) this.payload).onResponse(call, (Response) this.extra);
                }
                return;
            case 5:
                ((Callback) this.payload).onFailure((ExecutorCallbackCall) ((OtpSendCallback) this.target).secondaryData, (Throwable) this.extra);
                return;
            case 6:
                AddCoinActivity addCoinActivity = (AddCoinActivity) this.target;
                Button button = (Button) this.payload;
                String coinArgument = (String) this.extra;
                // Re-enables the button and replaces its click handling with an
                // ActionClickListener of mode 2 that carries the activity and the string.
                button.setEnabled(true);
                button.setOnClickListener(new com.jalvira.appm.appm.adapterclass.ActionClickListener(2, addCoinActivity, coinArgument));
                return;
            case 7:
                GeboActivity geboActivity = (GeboActivity) this.target;
                Handler handler = (Handler) this.payload;
                ExecutorService executorService = (ExecutorService) this.extra;
                // This fallback text is kept if any step throws, such as a connection failure, an
                // error response from getInputStream or a body that isn't JSON.
                String infoText = "Something went wrong. Please try again.";
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "get_gebo_info.php").openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    // Connecting and reading are each capped at 15000 ms (15 seconds), so the
                    // worker thread can't block without limit.
                    httpURLConnection.setConnectTimeout(15000);
                    httpURLConnection.setReadTimeout(15000);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    // Lines are joined with no separator, which is harmless for a JSON body.
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                    }
                    bufferedReader.close();
                    httpURLConnection.disconnect();
                    JSONObject response = new JSONObject(sb.toString());
                    // Status is compared ignoring case; a success response without info_text still
                    // yields "No information found."
                    if (response.optString("status").equalsIgnoreCase("success")) {
                        infoText = response.optString("info_text", "No information found.");
                    } else {
                        infoText = "No information found.";
                    }
                } catch (Exception unused) {
                }
                // The result is posted to the Handler whatever the outcome, so the activity gets
                // either info text or a message.
                handler.post(new GeboResponseTask(13, geboActivity, infoText));
                // Shutting down after posting means this executor serves this one fetch and
                // accepts no further tasks.
                executorService.shutdown();
                return;
            case 8:
                JSONObject registrationData = (JSONObject) this.extra;
                RegistrationActivity registrationActivity = (RegistrationActivity) this.target;
                // The progress view is hidden before the status check, so it goes away on both
                // paths.
                registrationActivity.progressView.setVisibility(View.GONE);
                if (((String) this.payload).equalsIgnoreCase("success")) {
                    try {
                        // A missing whatsapp_no key throws JSONException; it is printed and no
                        // toast is shown.
                        registrationActivity.openWhatsApp(registrationData.getString("whatsapp_no"));
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                // Any status other than "success", in any letter case, shows this short toast
                // (duration 0 is Toast.LENGTH_SHORT).
                Toast.makeText(registrationActivity, "WhatsApp number not found", 0).show();
                return;
            case 9:
                JSONObject signInData = (JSONObject) this.extra;
                SignInActivity signInActivity = (SignInActivity) this.target;
                signInActivity.progressBar.setVisibility(View.GONE);
                if (((String) this.payload).equalsIgnoreCase("success")) {
                    try {
                        // Unlike case 8, only JSONException is caught here, so other exceptions
                        // thrown while opening WhatsApp propagate out of run().
                        signInActivity.openWhatsApp(signInData.getString("whatsapp_no"));
                        return;
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                Toast.makeText(signInActivity, "WhatsApp number not found", 0).show();
                return;
            case 10:
                JSONObject uploadResult = (JSONObject) this.payload;
                Uri uri = (Uri) this.extra;
                WithdrawNewActivity withdrawNewActivity = (WithdrawNewActivity) this.target;
                try {
                    // A missing status or url key throws and is caught below, leaving the activity
                    // unchanged.
                    if (uploadResult.getString("status").equals("success")) {
                        // On success the server's url is kept in remarks, and the local image uri
                        // is shown as the QR preview.
                        withdrawNewActivity.remarks = uploadResult.getString("url");
                        withdrawNewActivity.qrImage.setImageURI(uri);
                        withdrawNewActivity.qrStatusText.setText("QR Uploaded");
                        return;
                    }
                    // On failure the toast shows the server's message; if that key is missing, the
                    // exception is only printed.
                    Toast.makeText(withdrawNewActivity, uploadResult.getString("message"), 0).show();
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            default:
                // Sets both rows' click listeners, history with mode 0 and the payload string,
                // support with mode 1 and the extra string.
                HomeFragment homeFragment = (HomeFragment) this.target;
                homeFragment.historyRow.setOnClickListener(new ActionClickListener(homeFragment, (String) this.payload, 0));
                homeFragment.supportRow.setOnClickListener(new ActionClickListener(homeFragment, (String) this.extra, 1));
                return;
        }
    }
}
