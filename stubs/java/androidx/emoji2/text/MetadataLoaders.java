// Stand-in for the call emoji2's own loader makes to the protected EmojiCompat.Config.getMetadataRepoLoader().
package androidx.emoji2.text;

public final class MetadataLoaders {
    public static EmojiCompat.MetadataRepoLoader of(EmojiCompat.Config config) {
        return config.getMetadataRepoLoader();
    }
}
