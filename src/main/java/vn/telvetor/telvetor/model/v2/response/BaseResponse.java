/*
 * Abstract base for the response wrappers, giving each one a Gson instance; the body constructor
 * does nothing with the body.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public abstract class BaseResponse {
    protected Gson gson = new Gson();

    public BaseResponse() {
    }

    public BaseResponse(JsonElement responseBody) {

    }
}
