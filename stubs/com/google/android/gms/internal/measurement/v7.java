// Stand-in for a Phenotype flags interface of Firebase measurement: the caller only fetches it
// from u7; every flag it then tests is read through MeasurementConfig.isFlagEnabled.
package com.google.android.gms.internal.measurement;

public final class v7 {
}
