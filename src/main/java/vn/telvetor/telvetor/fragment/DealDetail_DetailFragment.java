/*
 * Shows a deal's description once a loaded deal is passed to onDealLoaded. onCreateView inflates
 * the layout and binds the view fields, so onDealLoaded depends on it having run first; before
 * that the fields are null, and the resulting exception is caught and logged. The description
 * either fills the card as rendered HTML or, when missing, is replaced by a placeholder panel.
 */
package vn.telvetor.telvetor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.model.v2.response.DealResponse;

public class DealDetail_DetailFragment extends Fragment implements DealDetailActivityNew.DealLoadedListener {


   @BindView(R.id.deal_description_text) TextView dealDescriptionText;
   @BindView(R.id.notfound_icon) ImageView notfoundIcon;
   @BindView(R.id.notfound_text) TextView notfoundText;
   @BindView(R.id.notfound_subtext) TextView notfoundSubtext;
   @BindView(R.id.notfound_container) LinearLayout notfoundContainer;
   @BindView(R.id.scrollview) NestedScrollView scrollview;
   @BindView(R.id.card_container) CardView cardView;

   @Override public void onDealLoaded(DealResponse response) {
      try {
         // A null or zero-length description switches to the placeholder. The not-found panel
         // shows with a fixed icon and message, and both the card and the subtext are hidden.
         if (response.deal.getDescription() == null || response.deal.getDescription().length() == 0) {
            notfoundContainer.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            notfoundIcon.setImageResource(R.drawable.deal_e);
            notfoundText.setText("Dữ liệu đang cập nhật");
            notfoundSubtext.setVisibility(View.GONE);

         } else {
            notfoundContainer.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
            // The description first goes through StringHelper.builDealDescription, then
            // Html.fromHtml turns its markup into styled text for the TextView.
            dealDescriptionText.setText(Html.fromHtml(StringHelper.builDealDescription(response.deal.getDescription())));
         }
      } catch (Exception ex) {
         LogUtil.e(ex);
      }
   }

   public static DealDetail_DetailFragment newInstance() {
      return new DealDetail_DetailFragment();
   }

   @Nullable @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View rootview = inflater.inflate(R.layout.fragment_deal_detail, container, false);
      ButterKnife.bind(this, rootview);

      return rootview;
   }
}
