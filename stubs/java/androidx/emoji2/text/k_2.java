// Stand-in for emoji2's loader callback that hands the result on and then shuts the loading executor down.
package androidx.emoji2.text;

import com.bumptech.glide.c_2;
import java.util.concurrent.ThreadPoolExecutor;

public final class k_2 extends EmojiCompat.MetadataRepoLoaderCallback {
    private final c_2 callback;
    private final ThreadPoolExecutor executor;

    public k_2(c_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override public void onLoaded(MetadataRepo metadataRepo) {
        try {
            callback.onLoaded(metadataRepo);
        } finally {
            executor.shutdown();
        }
    }

    @Override public void onFailed(Throwable throwable) {
        try {
            callback.y(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
