// Stand-in for an R8 helper that calls emoji2's DefaultEmojiCompatConfig.create(Context); not a platform class.
package android.support.v4.media.session;

import android.content.Context;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.g_2;

public final class a_2 {
    public static g_2 d(Context context) {
        FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(context);
        return config == null ? null : new g_2(config);
    }
}
