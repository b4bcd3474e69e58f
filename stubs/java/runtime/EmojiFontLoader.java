// Stand-in for emoji2's EmojiCompatInitializer.BackgroundDefaultLoader (holds the context to load the font with).
package runtime;

import android.content.Context;

public class EmojiFontLoader {
    public final Context context;

    public EmojiFontLoader(Context context) { this.context = context.getApplicationContext(); }
}
