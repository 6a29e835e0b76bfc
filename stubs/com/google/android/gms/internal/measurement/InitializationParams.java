// Stand-in for Firebase measurement's InitializationParams: o is the consent bundle handed in
// at start-up ("ad_storage", "analytics_storage").
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class InitializationParams {
    public Bundle o;
}
