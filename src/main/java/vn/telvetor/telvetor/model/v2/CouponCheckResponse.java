package vn.telvetor.telvetor.model.v2;

import com.google.a.l;
import com.google.a.o;

import vn.telvetor.telvetor.model.v2.response.BaseResponse;

public class CouponCheckResponse extends BaseResponse {
    public boolean checkSuccess;
    public DealCoupon dealCoupon;
    public DealCouponError dealCouponError;

    public CouponCheckResponse(l json) {
        super(json);

        o jsonObject = json.k();

        // Exactly one of dealCoupon and dealCouponError is set. The error branch needs the "error"
        // key present and its f() check to pass; anything else counts as success.
        if(jsonObject.a("error") && jsonObject.b("error").f()){
            checkSuccess = false;
            dealCouponError = DealCouponError.parse(json);
        }else {
            checkSuccess = true;
            dealCoupon = DealCoupon.parse(json);
        }
    }
}
