// Stand-in for the analytics connector's listener: receives a message code with its bundle.
package core;

import android.os.Bundle;

public interface EventInterceptor {
    void dispatch(int code, Bundle extras);
}
