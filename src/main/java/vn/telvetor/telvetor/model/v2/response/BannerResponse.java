/*
 * Builds the home banner list from a response body: the base class takes the body first, then each
 * element under Key.VALUE becomes a Banner through the inherited gson.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.Banner;
import vn.telvetor.telvetor.model.v2.common.Key;

/**
 * The home banners: {"key": ..., "value": [Banner, ...]}.
 */
public class BannerResponse extends BaseResponse {
    public List<Banner> banners = new ArrayList<>();

    public BannerResponse(JsonElement body) {
        super(body);
        // A body without a value entry makes value null, and the loop below then throws instead of
        // leaving the list empty.
        JsonElement value = body.getAsJsonObject().get(Key.VALUE);
        for (JsonElement val : value.getAsJsonArray()) {
            banners.add(gson.fromJson(val, Banner.class));
        }
    }
}
