package vn.telvetor.telvetor.model.v2.response;

import com.google.a.l;
import com.google.a.o;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class UserListResponse extends BaseResponse {
    public UserListResponse(l response) {
        super(response);

        // userIds keeps the order "result" gives. users comes from the whole "users" group, so the
        // two lists can differ in size and order.
        this.userIds = Parser.getResults(response.k().b("result"));

        o entities = Parser.getEntities(response);
        Parser.parseStructuredObject(entities.b("users"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, l json) {
                users.add(User.parse(json));
            }
        });
    }

    public List<User> users = new ArrayList<>();
    public List<String> userIds = new ArrayList<>();
}
