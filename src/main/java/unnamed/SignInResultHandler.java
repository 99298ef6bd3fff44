/*
 * Sign-in callback handler that adds nothing to BaseSignInCallbacks beyond its no-argument
 * constructor.
 */
package unnamed;

public class SignInResultHandler extends BaseSignInCallbacks {

    public SignInResultHandler() {
        super();
    }
}
