/*
 * Holds a deal collection built by Gson through parse. Its deals list carries only deal ids in
 * display order, so the deals themselves are looked up separately.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class DealCollection {
    private String _id;
    private String slug;
    private String name;
    private String description;
    /**
     * A media id.
     */
    private String coverPhoto;
    /**
     * Deal ids in display order.
     */
    public List<String> deals = new ArrayList<>();

    public String get_id() {
        return _id;
    }

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A media id, so it has to become an image address before it can be loaded.
     */
    public String getCoverPhoto() {
        return coverPhoto;
    }

    public List<String> getDeals() {
        return deals;
    }

    public static DealCollection parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, DealCollection.class);
    }
}
