/*
 * Turns the value array of a response body into Collection models, one per element, in array
 * order.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.Collection;
import vn.telvetor.telvetor.model.v2.common.Key;

public class CollectionResonse extends BaseResponse {
    public int key;
    public List<Collection> collections = new ArrayList<>();

    public CollectionResonse(JsonElement body) {
        super(body);
        // No try here, so a body without a value array makes the constructor throw.
        JsonElement value = body.getAsJsonObject().get(Key.VALUE);
        for (JsonElement val : value.getAsJsonArray()) {
            collections.add(Collection.parse(val));
        }
    }
}
