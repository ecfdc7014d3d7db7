/*
 * Reads one user: the result gives the user key, which picks the user from the entities users map.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class UserResponse extends BaseResponse {
    public UserResponse(JsonElement response) {
        super(response);

        String key = Parser.getResult(response);

        JsonObject entities = Parser.getEntities(response);

        this.user = User.parse(entities.get("users").getAsJsonObject().get(key));
    }

    public User user;
}
