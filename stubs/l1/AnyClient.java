// Stand-in for Play services' Api.AnyClient: the service client a remote call runs on.
package l1;

public interface AnyClient {
}
