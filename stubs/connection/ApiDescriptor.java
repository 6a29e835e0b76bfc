// Stand-in for Play services' Api: names an API a client is built for.
package connection;

public final class ApiDescriptor {
}
