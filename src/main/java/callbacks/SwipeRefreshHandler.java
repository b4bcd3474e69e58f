/*
 * On each pull-to-refresh, requests the Gali/Desawar game list again using the stored token and an
 * empty second argument. GameListCallback, given the activity and context, handles the reply.
 */
package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.DisawarActivity;

import app.listeners.GameListCallback;
import app.network.ApiClient;

/**
 * Pull-to-refresh of the Gali/Desawar game list (kind 6): asks for the list again.
 */
public final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final DisawarActivity activity, context;

    public SwipeRefreshHandler(int kind, DisawarActivity activity, DisawarActivity context) {
        this.kind = kind;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onRefresh() {
        // The token is read at each refresh, not kept from construction.
        ApiClient.getApi().GaliDesawarMethod(AppPrefs.getToken(context), "").enqueue(new GameListCallback(activity, context));
    }
}
