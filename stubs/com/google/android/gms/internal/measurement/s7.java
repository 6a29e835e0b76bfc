// Stand-in for a Phenotype flags interface of Firebase measurement: the callers only fetch it
// from r7; every flag they then test is read through MeasurementConfig.isFlagEnabled.
package com.google.android.gms.internal.measurement;

public final class s7 {
}
