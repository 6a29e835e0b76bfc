// Stand-in for androidx.core's InputContentInfoCompat from API 25 (shrunk): hands on to the framework's
// InputContentInfo.
package a0;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class g_2 {
    public final InputContentInfo a;

    public g_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        a = new InputContentInfo(contentUri, description, linkUri);
    }
}
