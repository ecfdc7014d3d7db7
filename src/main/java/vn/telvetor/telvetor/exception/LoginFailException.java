package vn.telvetor.telvetor.exception;

/**
 * Carries a message meant for the user, such as the server's "message" text; getMessage() returns
 * it as given.
 */
public class LoginFailException extends Exception {
    public LoginFailException(String message) {
        super(message);
    }
}
