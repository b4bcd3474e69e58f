package app.network;

/**
 * The app server's Retrofit endpoints (paths relative to {@link ServerConfig#getApiUrl()}).
 */
public interface ApiService {
}
