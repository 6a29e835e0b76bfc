// Stand-in for androidx.core's InputContentInfoCompat from API 25 (shrunk): nothing reads what it is
// given, so it keeps no framework InputContentInfo.
package a0;

import android.content.ClipDescription;
import android.net.Uri;

public final class g_2 {
    public g_2(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}
