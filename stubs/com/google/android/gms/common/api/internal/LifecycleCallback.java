// Stand-in for Play services' LifecycleCallback: code tied to the activity of a LifecycleHost.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import apiclient.LifecycleHost;

public class LifecycleCallback {
    public LifecycleHost a;

    /** The host's activity. */
    public final Activity b() {
        return a.getLifecycleActivity();
    }
}
