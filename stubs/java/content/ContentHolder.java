// Stand-in for an R8 merge of InputContentInfoCompat's holder (info) and ContentInfoCompat.BuilderCompat31Impl.
package content;

import android.content.ClipData;
import viewsupport.LegacyContentBuilder;

public class ContentHolder extends LegacyContentBuilder {
    public Object info;

    public ContentHolder(Object info) { this.info = info; }

    public ContentHolder(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }
}
