package vn.telvetor.telvetor.model.v2.response;

import com.google.a.f_2;
import com.google.a.l;

public abstract class BaseResponse {
    protected f_2 gson = new f_2();

    public BaseResponse() {
    }

    /**
     * The body is ignored here; each subclass reads the fields it needs.
     */
    public BaseResponse(l responseBody) {

    }
}
