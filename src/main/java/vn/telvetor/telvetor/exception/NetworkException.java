package vn.telvetor.telvetor.exception;

/**
 * No network was available, so no request was sent.
 */
public class NetworkException extends Exception {
    public NetworkException() {
    }
}
