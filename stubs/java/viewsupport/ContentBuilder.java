// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat.
package viewsupport;

import android.net.Uri;
import android.os.Bundle;
import androidx.core.view.ContentInfoCompat;

/**
 * This interface has no setClip, setSource or setFlags, all of which androidx.core's BuilderCompat
 * declares.
 */
public interface ContentBuilder {
    void setLinkUri(Uri uri);
    void setExtras(Bundle extras);
    ContentInfoCompat build();
}
