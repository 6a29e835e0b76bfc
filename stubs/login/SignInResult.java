// Stand-in for Play services' SignInResponse: the outcome of a sign-in and, on success, the account.
package login;

import connection.ConnectionStatus;
import signin.AccountResolution;

public final class SignInResult {
    public ConnectionStatus status;
    public AccountResolution accountResolution;
}
