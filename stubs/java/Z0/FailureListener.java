// Stand-in for Volley's Response.ErrorListener (renamed by the shrinker): told when a request fails.
package Z0;

public interface FailureListener {
    void onError();
}
