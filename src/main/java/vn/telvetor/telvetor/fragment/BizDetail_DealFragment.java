package vn.telvetor.telvetor.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import vn.telvetor.telvetor.model.v2.Deal;

/**
 * Deals tab of the business screen. It shows the business's deals the way the brand screen's
 * deals tab does, or its not-found panel when there are none.
 */
public class BizDetail_DealFragment extends BrandDetail_DealFragment {
    private List<Deal> deals;

    public BizDetail_DealFragment() {
    }

    public static BizDetail_DealFragment newInstance() {
        return new BizDetail_DealFragment();
    }

    /**
     * Deals that arrive before the view exists are kept and shown once it is created.
     */
    public void onDataLoaded(List<Deal> deals) {
        this.deals = deals;
        if (getView() != null)
            super.onDataLoaded(deals);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (deals != null)
            super.onDataLoaded(deals);
    }
}
