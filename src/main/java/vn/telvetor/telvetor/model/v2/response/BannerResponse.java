package vn.telvetor.telvetor.model.v2.response;

import com.google.a.l;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.Banner;
import vn.telvetor.telvetor.model.v2.common.Key;

/**
 * The home banners: {"key": ..., "value": [Banner, ...]}.
 */
public class BannerResponse extends BaseResponse {
    public List<Banner> banners = new ArrayList<>();

    public BannerResponse(l body) {
        super(body);
        l value = body.k().b(Key.VALUE);
        for (l val : value.l()) {
            banners.add(gson.a(val, Banner.class));
        }
    }
}
