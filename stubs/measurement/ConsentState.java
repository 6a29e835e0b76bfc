// Stand-in for Firebase measurement's consent settings: ad and analytics storage, each granted, denied
// or unset (null).
package measurement;

import java.util.Objects;

public final class ConsentState {
    public static final ConsentState UNSET = new ConsentState(null, null);

    public final Boolean adStorage;
    public final Boolean analyticsStorage;

    public ConsentState(Boolean adStorage, Boolean analyticsStorage) {
        this.adStorage = adStorage;
        this.analyticsStorage = analyticsStorage;
    }

    // "granted" and "denied" as consent strings have them; anything else is unset.
    public static Boolean parse(String value) {
        if ("granted".equals(value)) {
            return Boolean.TRUE;
        }
        if ("denied".equals(value)) {
            return Boolean.FALSE;
        }
        return null;
    }

    // Unset analytics storage counts as allowed.
    public boolean isAnalyticsAllowed() {
        return analyticsStorage == null || analyticsStorage;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ConsentState)) {
            return false;
        }
        ConsentState state = (ConsentState) other;
        return Objects.equals(adStorage, state.adStorage) && Objects.equals(analyticsStorage, state.analyticsStorage);
    }
}
