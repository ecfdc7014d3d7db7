package vn.telvetor.telvetor.model.v2;

import com.google.a.f_2;
import com.google.a.l;

/**
 * The banner above the deal list: {"key": ..., "value": {"bannerImage": mediaId, "linkTo": url}}.
 */
public class DealListBanner {
    public Value value;

    public static DealListBanner parse(l json) {
        f_2 gson = new f_2();
        return gson.a(json, DealListBanner.class);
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
