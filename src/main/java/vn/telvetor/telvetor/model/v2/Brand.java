/*
 * Holds a brand as the server sends it, built from JSON by Gson through parse; the getters only
 * read the fields.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class Brand {
    private String _id;
    private String slug;
    private String name;
    /**
     * A media id.
     */
    private String logo;
    /**
     * Gson keeps these initial values when the key is absent from the JSON, so website reads ""
     * and the lists are empty rather than null. An explicit JSON null still overwrites them.
     */
    private String website = "";
    private List<String> phoneNumbers = new ArrayList<>();
    private List<String> serves = new ArrayList<>();
    private int dealsCount;

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getWebsite() {
        return website;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public List<String> getServes() {
        return serves;
    }

    public int getDealsCount() {
        return dealsCount;
    }

    public static Brand parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Brand.class);
    }
}
