// Stand-in for Play services' GoogleApiManager: the handler of each connected API, by API key.
package apiclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiManager {
    // Read from binder threads as well as the manager's own.
    public final Map<Object, ClientHandler> clients = new ConcurrentHashMap<>();
}
