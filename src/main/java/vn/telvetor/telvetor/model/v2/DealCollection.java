package vn.telvetor.telvetor.model.v2;

import com.google.a.f_2;
import com.google.a.l;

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

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public List<String> getDeals() {
        return deals;
    }

    public static DealCollection parse(l json) {
        f_2 gson = new f_2();
        return gson.a(json, DealCollection.class);
    }
}
