// Stand-in for Volley's Response.Listener<String> (renamed by the shrinker): receives a request's reply text.
package net;

public interface ResponseCallback {
    void onResponse(String response);
}
