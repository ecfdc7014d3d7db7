package vn.telvetor.telvetor.exception;

import org.json.JSONObject;

/**
 * Carries the whole error body of a rejected sign-up; its "errors" object names the rejected
 * fields.
 */
public class RegisterFailException extends Exception {
    public JSONObject source;

    public RegisterFailException(JSONObject source) {
        this.source = source;
    }
}
