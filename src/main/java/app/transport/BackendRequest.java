/*
 * Immutable value holding what one backend POST needs: the target URL, the payload to encode, and
 * an optional API key.
 */
package app.transport;

import backend.RequestPayload;

import java.net.URL;

public final class BackendRequest {
    public final URL url;
    public final RequestPayload payload;
    public final String apiKey;

    public BackendRequest(URL url, RequestPayload payload, String apiKey) {
        this.url = url;
        this.payload = payload;
        this.apiKey = apiKey;
    }
}
