// Stand-in for Play services' Api.AnyClient (shrunk): the service client a remote call runs on.
package l1;

public interface AnyClient {
}
