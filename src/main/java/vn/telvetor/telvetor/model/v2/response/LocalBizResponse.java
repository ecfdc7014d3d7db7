package vn.telvetor.telvetor.model.v2.response;

import com.google.a.l;
import com.google.a.o;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.common.Parser;

/**
 * Response for one local business, plus every deal sent alongside it.
 */
public class LocalBizResponse extends BaseResponse {
    public LocalBizResponse(l response) {
        super(response);

        String key = Parser.getResult(response);

        // An empty result key, or a null entities object, leaves localBiz null and deals empty.
        if (!key.isEmpty()) {
            o entities = Parser.getEntities(response);

            if (entities != null) {

                this.localBiz = gson.a(entities.b("localBizs").k().b(key), LocalBiz.class);

                // Deals are taken whole, not filtered by the business key. Entries that gson
                // returns as null are skipped.
                Parser.parseStructuredObject(entities.b("deals"), new Parser.IJsonArrayParser() {
                    @Override
                    public void onParse(String key, l json) {
                        Deal item = gson.a(json, Deal.class);
                        if (item != null) {
                            deals.add(item);
                        }
                    }
                });
            }
        }
    }

    public LocalBiz localBiz;
    public List<Deal> deals = new ArrayList<>();
}
