/*
 * Holds one Feature named CLIENT_TELEMETRY with the value 1L, plus a one-element array containing
 * it.
 */
package app.ipc;

import app.common.Feature;

public abstract class ClientTelemetryFeatures {
    public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] features = {clientTelemetry};
}
