/*
 * Lists a deal's highlight strings as text rows once a loaded deal is passed to onDealLoaded.
 * onCreateView must run first, since it inflates the layout and binds the container that
 * onDealLoaded fills. Any exception during the fill is caught and logged.
 */
package vn.telvetor.telvetor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.response.DealResponse;

public class DealDetail_HightlightFragment extends Fragment implements DealDetailActivityNew.DealLoadedListener {

   @BindView(R.id.dealhighlight_container)
   LinearLayout dealhighlightContainer;
   @BindView(R.id.scrollview) NestedScrollView scrollview;

   @Override public void onDealLoaded(DealResponse response) {
      try {
         // Clearing first means a repeated load replaces the rows instead of appending a second
         // copy. If getHighlights returns null, the loop throws, the catch logs it, and the
         // container stays empty.
         dealhighlightContainer.removeAllViews();
         for (String content : response.deal.getHighlights()) {
            // Null and empty entries are skipped, so three entries with one blank give two rows,
            // each padded 10dp top and bottom after conversion to pixels.
            if (content != null && content.length() > 0) {
               TextView textView = new TextView(getContext());
               textView.setText(content);
               textView.setTextColor(getResources().getColor(R.color.app_black));
               textView.setPadding(0, DeviceUlti.dpToPx(10), 0, DeviceUlti.dpToPx(10));
               dealhighlightContainer.addView(textView);
            }
         }
      } catch (Exception ex) {
         LogUtil.e(ex);
      }
   }

   public static DealDetail_HightlightFragment newInstance() {
      return new DealDetail_HightlightFragment();
   }

   @Nullable @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View rootview = inflater.inflate(R.layout.fragment_deal_highlight, container, false);
      ButterKnife.bind(this, rootview);

      return rootview;
   }
}
