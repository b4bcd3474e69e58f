/*
 * Builds a Volley POST request whose form parameters depend on the constructor used. The
 * activity-based constructor sends the stored sign-in token, and the string-based one sends a
 * transaction type. Volley calls getParams when it builds the body and gives the raw reply to the
 * listener.
 */
package app.listeners;

import com.jalvira.app.activityclass.GeboTransactionHistoryActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A form request posted with POST; payload holds the activity for mode 0 or the
 * transaction type for mode 1.
 */
public final class TransactionHistoryRequest extends StringRequest {
    /**
     * Set only by the constructors, to 0 or 1, and it must match what payload holds, since
     * getParams casts payload by mode.
     */
    public final int mode;
    public final Object payload;

    /**
     * The ItemClickListener is passed as Volley's response listener.
     */
    public TransactionHistoryRequest(final GeboTransactionHistoryActivity activity, final String url, final app.transport.ItemClickListener listener, final Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.mode = 0;

        this.payload = activity;
    }


    public TransactionHistoryRequest(final String url, final app.transport.ItemClickListener listener, final Response.ErrorListener errorListener, final String transactionType) {
        super(Request.Method.POST, url, listener, errorListener);
        this.mode = 1;

        this.payload = transactionType;
    }

    @Override
    public Map getParams() {
        switch (mode) {
            case 0: {
                final Map params = new HashMap();
                // The token is looked up when Volley builds the body rather than when the request
                // is created, so a token changed in between is the one sent.
                params.put("token", com.jalvira.app.shareprefclass.AppPrefs.getToken((GeboTransactionHistoryActivity) this.payload));
                return params;
            }
            // Only mode 1 reaches this branch, because the constructors set no other value.
            default: {
                final Map params = new HashMap<>();
                params.put("type", (String) this.payload);
                return params;
            }
        }
    }
}
