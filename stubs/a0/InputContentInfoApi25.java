// Stand-in for androidx.core's InputContentInfoCompat from API 25: nothing reads what it is
// given, so it keeps no framework InputContentInfo.
package a0;

import android.content.ClipDescription;
import android.net.Uri;

public final class InputContentInfoApi25 {
    public InputContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}
