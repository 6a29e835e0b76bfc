// Stand-in for Play services' LifecycleFragment: the activity (or its fragment) that Play services
// code starts activities from.
package apiclient;

import android.app.Activity;
import android.content.Intent;

public interface LifecycleHost {
    Activity getLifecycleActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
