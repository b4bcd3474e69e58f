// Stand-in for emoji2's FontRequestMetadataLoader (d = its lock, f = its loading executor); loads through the real config.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public final class q_2 implements i {
    public final Object d = new Object();
    public Executor f;
    private final FontRequestEmojiCompatConfig config;

    q_2(FontRequestEmojiCompatConfig config) { this.config = config; }

    @Override public void a(k_2 callback) {
        synchronized (d) {
            if (f != null) config.setLoadingExecutor(f);
        }
        config.getMetadataRepoLoader().load(callback);
    }
}
