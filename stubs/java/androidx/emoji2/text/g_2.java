// Stand-in for emoji2's FontRequestEmojiCompatConfig as the code sees it: b is its metadata loader (a q_2).
package androidx.emoji2.text;

public final class g_2 {
    public final Object b;

    public g_2(FontRequestEmojiCompatConfig config) { this.b = new q_2(config); }
}
