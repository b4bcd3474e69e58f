package app.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. Its base URL is {@link ServerConfig#getApiUrl()}; it is built
 * again when that URL changes. Callbacks run on the main thread.
 */
public abstract class ApiClient {
    private static ApiService api;
    private static String baseUrl;

    /**
     * Synchronized, so concurrent first calls build one client.
     */
    public static synchronized ApiService getApi() {
        String url = ServerConfig.getApiUrl();
        // Rebuilt when the configured URL differs from the one it was built with. Retrofit
        // requires that URL to end in "/".
        if (api == null || !url.equals(baseUrl)) {
            Handler main = new Handler(Looper.getMainLooper());
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            baseUrl = url;
        }
        return api;
    }
}
