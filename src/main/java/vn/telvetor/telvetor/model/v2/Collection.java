/*
 * Holds a search collection read from JSON by Gson through parse: a title, an image, a count and a
 * link.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * A search collection. imageUrl is a full URL.
 */
public class Collection {
    private String title;
    private String imageUrl;
    /**
     * Stays 0 when the JSON has no count key.
     */
    private int count;
    private String linkTo;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCount() {
        return count;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public static Collection parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Collection.class);
    }
}
