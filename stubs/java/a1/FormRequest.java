// Stand-in for Volley's StringRequest (renamed by the shrinker): a form request (method 0 GET, 1 POST) whose
// reply text goes to the listener on the main thread; a network error or a non-2xx reply goes to the error
// listener. send() plays the part of RequestQueue.add.
package a1;

import android.os.Handler;
import android.os.Looper;

import net.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import Z0.FailureListener;

public class FormRequest {
    private final int method;
    private final String url;
    private final ResponseCallback listener;
    private final FailureListener errorListener;

    public FormRequest(int method, String url, ResponseCallback listener, FailureListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public Map getParams() {
        return new HashMap();
    }

    public void send() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                StringBuilder body = new StringBuilder();
                for (Object o : getParams().entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    if (body.length() > 0) body.append('&');
                    body.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                }
                HttpURLConnection c = (HttpURLConnection) new URL(method == 1 || body.length() == 0 ? url : url + "?" + body).openConnection();
                c.setConnectTimeout(15000);
                c.setReadTimeout(15000);
                if (method == 1) {
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                }
                if (c.getResponseCode() / 100 != 2) throw new java.io.IOException("HTTP " + c.getResponseCode());
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream()) {
                    byte[] b = new byte[4096];
                    for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                }
                String text = buf.toString("UTF-8");
                main.post(() -> listener.onResponse(text));
            } catch (Exception e) {
                main.post(errorListener::onError);
            }
        }).start();
    }
}
