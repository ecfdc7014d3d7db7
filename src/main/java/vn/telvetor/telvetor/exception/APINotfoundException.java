package vn.telvetor.telvetor.exception;

/**
 * A reply with a status other than 200 or 401.
 */
public class APINotfoundException extends Exception {
    public APINotfoundException() {
    }
}
