// Stand-in for Play services' GoogleApiActivity: the activity a failed connection's resolution is
// handed to; the code only names its class.
package com.google.android.gms.common.api;

import android.app.Activity;

public class GoogleApiActivity extends Activity {
}
