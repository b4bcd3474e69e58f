// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback (y = onFailed); not a Glide class.
package com.bumptech.glide;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

public class c_2 extends EmojiCompat.MetadataRepoLoaderCallback {
    private final EmojiCompat.MetadataRepoLoaderCallback callback;

    public c_2(EmojiCompat.MetadataRepoLoaderCallback callback) { this.callback = callback; }

    @Override public void onLoaded(MetadataRepo metadataRepo) { callback.onLoaded(metadataRepo); }

    @Override public void onFailed(Throwable throwable) { y(throwable); }

    public void y(Throwable throwable) { callback.onFailed(throwable); }
}
