package vn.telvetor.telvetor.model.v2.response;

import com.google.a.l;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.Collection;
import vn.telvetor.telvetor.model.v2.common.Key;

public class CollectionResonse extends BaseResponse {
    public int key;
    public List<Collection> collections = new ArrayList<>();

    /**
     * Nothing is caught here, so a body without a usable VALUE throws out of the constructor.
     */
    public CollectionResonse(l body) {
        super(body);
        l value = body.k().b(Key.VALUE);
        for (l val : value.l()) {
            collections.add(Collection.parse(val));
        }
    }
}
