/*
 * Splits a coupon check reply into a success or an error result. After BaseResponse has read the
 * element, the same whole object goes to DealCouponError.parse when "error" is true and to
 * DealCoupon.parse otherwise. checkSuccess records which of the two fields is filled.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import vn.telvetor.telvetor.model.v2.response.BaseResponse;

public class CouponCheckResponse extends BaseResponse {
    public boolean checkSuccess;
    public DealCoupon dealCoupon;
    public DealCouponError dealCouponError;

    public CouponCheckResponse(JsonElement json) {
        super(json);

        JsonObject jsonObject = json.getAsJsonObject();

        // A missing "error" key and "error": false both take the success branch.
        if(jsonObject.has("error") && jsonObject.get("error").getAsBoolean()){
            checkSuccess = false;
            dealCouponError = DealCouponError.parse(json);
        }else {
            checkSuccess = true;
            dealCoupon = DealCoupon.parse(json);
        }
    }
}
