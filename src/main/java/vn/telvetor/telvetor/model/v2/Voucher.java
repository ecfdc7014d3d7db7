package vn.telvetor.telvetor.model.v2;

import com.google.a.f_2;
import com.google.a.l;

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

    public static Voucher parse(l json) {
        f_2 gson = new f_2();
        return gson.a(json, Voucher.class);
    }
}
