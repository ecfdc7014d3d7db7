/*
 * Holds one voucher read from JSON: parse hands the element to a new Gson, which fills the private
 * fields by matching their names, and the getters only read them back.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class Voucher {
    private String _id;
    private String code;
    /**
     * The deal id.
     */
    private String deal;
    private String createdAt;

    public String get_id() {
        return _id;
    }

    public String getCode() {
        return code;
    }

    public String getDeal() {
        return deal;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public static Voucher parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Voucher.class);
    }
}
