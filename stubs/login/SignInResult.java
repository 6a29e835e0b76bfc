// Stand-in for Play services' SignInResponse: the outcome of a sign-in and, on success, the account.
package login;

import connection.ConnectionStatus;
import signin.AccountResolution;

public final class SignInResult {
    public final ConnectionStatus status;
    public final AccountResolution accountResolution;

    public SignInResult(ConnectionStatus status, AccountResolution accountResolution) {
        this.status = status;
        this.accountResolution = accountResolution;
    }
}
