// Stand-in for Firebase measurement's conditional user property: a named value for one app; a null
// value means remove it.
package measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalProperty {
    public String appId;
    public String name;
    public AtomicReference<Object> value;
}
