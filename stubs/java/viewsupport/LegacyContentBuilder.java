// Stand-in for androidx.core's ContentInfoCompat.BuilderCompatImpl (pre-API-31 builder).
package viewsupport;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.view.ContentInfoCompat;

public class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    private Uri linkUri;
    private Bundle extras;

    @Override public void setLinkUri(Uri uri) { linkUri = uri; }
    @Override public void setExtras(Bundle extras) { this.extras = extras; }

    @Override public ContentInfoCompat build() {
        // On API 31 and up this yields a platform-backed object, unlike BuilderCompatImpl.
        return new ContentInfoCompat.Builder(clip, source).setLinkUri(linkUri).setExtras(extras).build();
    }
}
