// Stand-in for Play services' location client: the client whose service is the location
// manager's proxy (n1.LocationManagerServiceProxy).
package n1;

import l1.BaseGmsClient;

public class LocationClient extends BaseGmsClient {
}
