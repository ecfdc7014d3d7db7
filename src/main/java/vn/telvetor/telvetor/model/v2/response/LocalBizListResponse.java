package vn.telvetor.telvetor.model.v2.response;

import com.google.a.l;
import com.google.a.o;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.common.Key;
import vn.telvetor.telvetor.model.v2.common.Parser;

public class LocalBizListResponse extends BaseResponse {
    public List<LocalBiz> localBizs = new ArrayList<>();

    public List<String> localBizIds = new ArrayList<>();

    /**
     * Nothing is caught, so a missing RESULT or entities group throws out of the constructor.
     */
    public LocalBizListResponse(l body) {
        super(body);

        // The ids come from RESULT, but localBizs holds every entity in entity order. The two
        // lists can differ in order and in size.
        localBizIds = Parser.getResults(body.k().b(Key.RESULT));

        o entities = Parser.getEntities(body);
        Parser.parseStructuredObject(entities.b(Key.LOCALBIZS), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, l jsonElement) {
                localBizs.add(LocalBiz.parse(jsonElement));
            }
        });
    }
}
