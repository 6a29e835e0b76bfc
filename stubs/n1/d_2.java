// Stand-in for Play services' location client (shrunk): the client whose service is the location
// manager's proxy (n1.a_2).
package n1;

import l1.f_2;

public class d_2 extends f_2 {
}
