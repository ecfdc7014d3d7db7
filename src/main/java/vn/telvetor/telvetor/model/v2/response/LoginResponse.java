/*
 * Holds a login session as an ActiveAndroid table row: the user id, the user, the token and the
 * last login time. It is filled either from a login response or field by field. The JSON
 * constructor reads the token and user id from the result, then looks the user up in the entities
 * users map by that id.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.joda.time.DateTime;

import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;

@Table(name = "LoginResponse")
public class LoginResponse extends Model {
    public LoginResponse(String id, User user, String token, long lastLogin) {
        this.userId = id;
        this.user = user;
        this.token = token;
        this.lastLogin = lastLogin;
    }

    public LoginResponse(JsonElement response) {
        JsonObject result = Parser.getResultAsObject(response);
        // A token sets lastLogin to the current time in milliseconds; without one, token becomes
        // "" and lastLogin stays 0.
        if (result != null && !result.isJsonNull() && result.has("token")) {
            this.token = result.get("token").getAsString();
            lastLogin = DateTime.now().getMillis();
        } else {
            this.token = "";
        }

        // Read outside the token check, so the user id is taken whether or not a token came back.
        this.userId = result.get("user").getAsString();

        JsonObject entities = Parser.getEntities(response);
        user = User.parse(entities.get("users").getAsJsonObject().get(userId));
    }

    @Column(name = "userid")
    public String userId;

    /**
     * Empty constructor for ActiveAndroid to create instances when it loads rows.
     */
    public LoginResponse() {
    }

    public String getUserId() {
        // Returns "" rather than null, so callers can compare without a null check.
        return userId == null ? "" : userId;
    }

    public void setId(String id) {
        this.userId = id;
    }

    @Column(name = "user")
    public User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Column(name = "token")
    public String token;

    @Column(name = "lastLogin")
    public long lastLogin;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }
}
