/*
 * Reads a list of users: the result gives the ordered user ids, and the users list is filled from
 * the entities users map.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class UserListResponse extends BaseResponse {
    public UserListResponse(JsonElement response) {
        super(response);

        this.userIds = Parser.getResults(response.getAsJsonObject().get("result"));

        JsonObject entities = Parser.getEntities(response);
        // No key list is passed, so users is not tied to the order or membership of userIds; look
        // users up by those ids when order matters.
        Parser.parseStructuredObject(entities.get("users"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement json) {
                users.add(User.parse(json));
            }
        });
    }

    public List<User> users = new ArrayList<>();
    public List<String> userIds = new ArrayList<>();
}
