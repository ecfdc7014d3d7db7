package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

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

    public static Photo parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Photo.class);
    }
}
