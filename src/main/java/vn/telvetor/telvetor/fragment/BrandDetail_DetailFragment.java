/*
 * Shows a brand's phone numbers, its website and the items it serves, and opens the website when
 * it is tapped. onCreateView binds the views. onDataLoaded, called through BrandLoadedImp, stores
 * the Brand and fills the views. The click handler reads that stored brand.
 */
package vn.telvetor.telvetor.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.apmem.tools.layouts.FlowLayout;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.BrandDetailActivity;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.model.v2.Brand;

public class BrandDetail_DetailFragment extends Fragment implements
    BrandDetailActivity.BrandLoadedImp {

  /**
   * Null until onDataLoaded runs; the website click reads it.
   */
  Brand brand;

  @BindView(R.id.biz_tel)
  TextView bizTel;

  @BindView(R.id.biz_serve_container)
  FlowLayout bizServeContainer;

  @BindView(R.id.brand_website)
  TextView brandWebsite;

  @BindView(R.id.scrollview)
  NestedScrollView scrollview;

  @BindView(R.id.brand_website_container)
  LinearLayout brandWebsiteContainer;

  @BindView(R.id.biz_container)
  LinearLayout bizContainer;

  public BrandDetail_DetailFragment() {
  }

  public static BrandDetail_DetailFragment newInstance() {
    BrandDetail_DetailFragment frag = new BrandDetail_DetailFragment();
    return frag;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_brand_detail, container, false);

    ButterKnife.bind(this, rootView);

    return rootView;
  }

  /**
   * ButterKnife wires this method to the website text; the switch picks the tapped view by id.
   */
  @OnClick({ R.id.brand_website })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.brand_website:
        try {
          Intent i = new Intent(Intent.ACTION_VIEW);
          // Before any data arrives, brand is null. That exception, like one from having no app to
          // view the address, is caught and logged.
          i.setData(Uri.parse(brand.getWebsite()));
          startActivity(i);
        } catch (Exception ex) {
          LogUtil.e(ex);
        }

        break;
    }
  }

  @Override
  public void onDataLoaded(Object data) {
    try {
      brand = (Brand) data;
      // The phone numbers array is joined into one string by StringHelper.
      bizTel.setText(StringHelper.getStringFromStringArray(brand.getPhoneNumbers()));
      brandWebsite.setText(brand.getWebsite());

      // An empty website string hides its whole row.
      if (brand.getWebsite().equals("")) {
        brandWebsiteContainer.setVisibility(View.GONE);
      }

      // Clearing first keeps repeated loads from stacking duplicate serve entries.
      bizServeContainer.removeAllViews();
      for (String serve : brand.getServes()) {
        // Inflated without a parent, so the FlowLayout supplies the layout params when the view is
        // added.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_biz_serve, null);
        TextView serveName = (TextView) v.findViewById(R.id.serve_name);
        serveName.setText(serve);
        bizServeContainer.addView(v);
      }
    } catch (Exception ex) {
      LogUtil.e(ex);
    }
  }
}
