// Stand-in for Phenotype's configuration loader: reads flag key/value rows (projection h)
// from the content provider at b through the resolver a.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public final class ConfigurationLoader {
    public static final String[] h = {"key", "value"};

    public ContentResolver a;
    public Uri b;
}
