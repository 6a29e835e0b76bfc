// Stand-in for Phenotype's configuration loader: reads flag key/value rows (PROJECTION)
// from the content provider at uri through the resolver.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public final class ConfigurationLoader {
    public static final String[] PROJECTION = {"key", "value"};

    public ContentResolver resolver;
    public Uri uri;
}
