/*
 * Shows the brand's local businesses by placing a DealBrand view module inside brandContent.
 * onDataLoaded casts the data to a list and passes it to setupBrand. setupBrand creates the module
 * once, adds its main view again and hands it the list. The module's callbacks are given empty
 * handlers.
 */
package vn.telvetor.telvetor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.BrandDetailActivity;
import vn.telvetor.telvetor.customClass.viewModule.DealBrand;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.LocalBiz;

public class BrandDetail_LocationFragment extends Fragment implements
    BrandDetailActivity.BrandLoadedImp {
  /**
   * Built on the first load and reused by every later one.
   */
  DealBrand dealBrand;

  @BindView(R.id.brand_content)
  LinearLayout brandContent;

  @BindView(R.id.brand_container)
  LinearLayout brandContainer;

  @BindView(R.id.scrollview)
  NestedScrollView scrollview;

  public BrandDetail_LocationFragment() {
  }

  public static BrandDetail_LocationFragment newInstance() {
    BrandDetail_LocationFragment frag = new BrandDetail_LocationFragment();
    return frag;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_brand_location, container, false);

    ButterKnife.bind(this, rootView);

    return rootView;
  }

  @Override
  public void onDataLoaded(Object data) {
    // An unchecked cast. A data object that is not a List fails here, outside setupBrand's try,
    // and is thrown to the caller.
    setupBrand((List<LocalBiz>) data);
  }

  private void setupBrand(List<LocalBiz> localBizList) {
    try {
      brandContainer.setVisibility(View.VISIBLE);
      // The module is created only on the first load; later loads refill the same module.
      if (dealBrand == null) {
        dealBrand = new DealBrand(new SearchModuleImp() {
          @Override
          public void onDataLoaded(boolean forcedate) {

          }

          @Override
          public void onClick(Object obj) {

          }
        }, getContext());
      }

      // Removing all views first and then adding the main view keeps exactly one copy of it in
      // brandContent.
      brandContent.removeAllViews();
      brandContent.addView(dealBrand.getMainview());
      dealBrand.onDataLoaded(localBizList);
    } catch (Exception ex) {
      LogUtil.e(ex);
    }
  }
}
