package vn.telvetor.telvetor.model.v2;

import com.google.a.f_2;
import com.google.a.l;

import java.io.Serializable;

/**
 * A photo of a business, a review or a deal. mediaId is a media id, not a URL. Serializable because
 * deals carry their photos into Intents.
 */
public class Photo implements Serializable {
    private String _id;
    private String mediaId;
    private String description;

    public String get_id() {
        return _id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getDescription() {
        return description;
    }

    public static Photo parse(l json) {
        f_2 gson = new f_2();
        return gson.a(json, Photo.class);
    }
}
