// Stand-in for Firebase measurement's conditional user property: a named value for one app; a null
// value means remove it.
package measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalProperty {
    public final String appId;
    public final String name;
    public final AtomicReference<Object> value;

    public ConditionalProperty(String appId, String name, Object value) {
        this.appId = appId;
        this.name = name;
        this.value = new AtomicReference<>(value);
    }
}
