// Stand-in for Firebase measurement's app metadata: the app a service call is for, and the conditional
// user properties set for it.
package measurement;

import java.util.HashMap;

public final class ServiceRecord {
    public final HashMap<String, ConditionalProperty> properties = new HashMap<>();

    // Nothing reads the app id or package name.
    public ServiceRecord(String appId, String packageName) {
    }
}
