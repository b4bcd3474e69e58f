// Stand-in for emoji2's EmojiCompat.MetadataRepoLoader (a = load).
package androidx.emoji2.text;

public interface i {
    void a(k_2 callback);
}
