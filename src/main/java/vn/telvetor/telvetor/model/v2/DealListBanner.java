/*
 * Reads the deal-list banner through parse; only its value object is mapped, so the key is
 * dropped.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The banner above the deal list: {"key": ..., "value": {"bannerImage": mediaId, "linkTo": url}}.
 */
public class DealListBanner {
    /**
     * Null when the JSON has no value object, so check it before reading the image or link.
     */
    public Value value;

    public static DealListBanner parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, DealListBanner.class);
    }

    public static class Value {
        private String bannerImage;
        private String linkTo;

        public String getBannerImage() {
            return bannerImage;
        }

        public String getLinkTo() {
            return linkTo;
        }
    }
}
