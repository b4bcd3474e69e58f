// Stand-in for Retrofit's DefaultCallAdapterFactory.ExecutorCallbackCall (a: callback executor, b: delegate call).
package retrofit2;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class h_2 implements Call<Object> {
    public final Executor a;
    public final Call<Object> b;

    public h_2(Executor a, Call<Object> b) { this.a = a; this.b = b; }

    @Override public void enqueue(Callback<Object> callback) { b.enqueue(callback); }
    @Override public Response<Object> execute() throws IOException { return b.execute(); }
    @Override public boolean isExecuted() { return b.isExecuted(); }
    @Override public void cancel() { b.cancel(); }
    @Override public boolean isCanceled() { return b.isCanceled(); }
    @Override public Call<Object> clone() { return new h_2(a, b.clone()); }
    @Override public okhttp3.Request request() { return b.request(); }
    @Override public okio.Timeout timeout() { return b.timeout(); }
}
