package vn.telvetor.telvetor.model.v2.response;

import com.google.a.l;
import com.google.a.o;

import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class UserResponse extends BaseResponse {
    public UserResponse(l response) {
        super(response);

        // The result key is the user id that picks the single entry from "users".
        String key = Parser.getResult(response);

        o entities = Parser.getEntities(response);

        this.user = User.parse(entities.b("users").k().b(key));
    }

    public User user;
}
