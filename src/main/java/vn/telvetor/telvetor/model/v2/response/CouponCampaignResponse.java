package vn.telvetor.telvetor.model.v2.response;

import com.google.a.l;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.DealCoupon;

public class CouponCampaignResponse extends BaseResponse {
    public List<DealCoupon> couponList = new ArrayList<>();

    public CouponCampaignResponse(l body) {
        super(body);
        // A body that fails g() leaves couponList empty. Coupons that parse to null are dropped.
        if (body.g()) {
            for (l jsonElement : body.l()) {
                DealCoupon coupon = DealCoupon.parse(jsonElement);
                if (coupon != null) {
                    couponList.add(coupon);
                }
            }
        }
    }
}
