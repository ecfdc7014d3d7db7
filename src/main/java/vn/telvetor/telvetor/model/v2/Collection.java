package vn.telvetor.telvetor.model.v2;

import com.google.a.f_2;
import com.google.a.l;

/**
 * A search collection. imageUrl is a full URL.
 */
public class Collection {
    private String title;
    private String imageUrl;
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

    public static Collection parse(l json) {
        f_2 gson = new f_2();
        return gson.a(json, Collection.class);
    }
}
