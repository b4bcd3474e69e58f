// Stand-in for Retrofit's package-private DefaultCallAdapterFactory.ExecutorCallbackCall: a call whose callbacks run on its executor.
package retrofit2;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class ExecutorCallbackCall implements Call<Object> {
    public final Executor callbackExecutor;
    public final Call<Object> delegate;

    public ExecutorCallbackCall(Executor callbackExecutor, Call<Object> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    /**
     * The callback goes straight to the delegate, so it does not run on callbackExecutor as it
     * would in Retrofit.
     */
    @Override public void enqueue(Callback<Object> callback) { delegate.enqueue(callback); }
    @Override public Response<Object> execute() throws IOException { return delegate.execute(); }
    @Override public boolean isExecuted() { return delegate.isExecuted(); }
    @Override public void cancel() { delegate.cancel(); }
    @Override public boolean isCanceled() { return delegate.isCanceled(); }
    @Override public Call<Object> clone() { return new ExecutorCallbackCall(callbackExecutor, delegate.clone()); }
    @Override public okhttp3.Request request() { return delegate.request(); }
    @Override public okio.Timeout timeout() { return delegate.timeout(); }
}
