/*
 * Shows a brand's deals as a list of cards, or an empty-state message when there are none.
 * onCreateView must run first, because it binds the views that onDataLoaded later shows or hides.
 * onDataLoaded receives the list through BrandLoadedImp, stores it in dealList and attaches a new
 * DealAdapter. The adapter reads that same field for its count and its rows. Tapping a card or its
 * button opens the deal detail screen for that deal's slug.
 */
package vn.telvetor.telvetor.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import java.util.List;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.BrandDetailActivity;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;
import vn.telvetor.telvetor.customClass.view.SquaredImageView;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.model.v2.Deal;

public class BrandDetail_DealFragment extends Fragment implements
    BrandDetailActivity.BrandLoadedImp {
  /**
   * Shared with DealAdapter, which reads it on every count and bind call. It is null until
   * setDealList or onDataLoaded sets it.
   */
  private List<Deal> dealList;

  @BindView(R.id.notfound_icon)
  ImageView notfoundIcon;

  @BindView(R.id.notfound_text)
  TextView notfoundText;

  @BindView(R.id.notfound_subtext)
  TextView notfoundSubtext;

  @BindView(R.id.notfound_container)
  LinearLayout notfoundContainer;

  @BindView(R.id.home_feed_recyclerview)
  RecyclerView homeFeedRecyclerview;

  @BindView(R.id.home_feed_swiper)
  NonInterceptedViewPagerSwipeRefreshLayout homeFeedSwiper;

  public BrandDetail_DealFragment() {
  }

  public static BrandDetail_DealFragment newInstance() {
    BrandDetail_DealFragment frag = new BrandDetail_DealFragment();
    return frag;
  }

  public void setDealList(List<Deal> dealList) {
    this.dealList = dealList;
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_home_feed3, container, false);

    ButterKnife.bind(this, rootView);

    notfoundIcon.setImageResource(R.drawable.deal_e);
    notfoundText.setText("Chưa có ưu đãi");
    notfoundSubtext.setText("Địa điểm này chưa có ưu đãi nào tại thời điểm hiện tại.");
    // Pull-to-refresh is switched off, so the swipe gesture never starts a reload on this screen.
    homeFeedSwiper.setEnabled(false);

    //add padding btm
    homeFeedRecyclerview.setPadding(0, 0, 0, DeviceUlti.dpToPx(20));
    // With clipToPadding off, rows scroll through the 20 dp bottom padding instead of being cut at
    // it, so the last card can move clear of the bottom edge.
    homeFeedRecyclerview.setClipToPadding(false);
    return rootView;
  }

  @Override
  public void onDataLoaded(Object data) {
    // The unchecked cast and the view calls share one try block. A non-List data object, or views
    // not yet bound, end up logged instead of thrown.
    try {
      this.dealList = (List<Deal>) data;
      // Null and empty lists both hide the list and show the not-found container.
      if (dealList == null || dealList.size() == 0) {
        homeFeedRecyclerview.setVisibility(View.GONE);
        notfoundContainer.setVisibility(View.VISIBLE);
      } else {
        homeFeedRecyclerview.setVisibility(View.VISIBLE);
        notfoundContainer.setVisibility(View.GONE);
        homeFeedRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each load builds a new adapter. It reads dealList directly and keeps no copy.
        DealAdapter adapter = new DealAdapter();
        homeFeedRecyclerview.setAdapter(adapter);
      }
    } catch (Exception ex) {
      LogUtil.e(ex);
    }
  }

  public class DealAdapter extends RecyclerView.Adapter<DealAdapter.ItemViewHolder> {


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      //Inflate the layout, initialize the View Holder
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal, parent, false);
      ItemViewHolder holder = new ItemViewHolder(v);
      return holder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
      // Any exception while binding is logged, and the row keeps whatever values were already set
      // on it.
      try {

        final Deal deal = dealList.get(position);

        // Raises the label and percent badge above their siblings, so they draw over the images.
        holder.dealLabelImage.bringToFront();
        holder.dealDiscountPercent.bringToFront();
        holder.dealDiscountPercent.setText("-" + deal.getDiscountPercentage() + "%");
        holder.dealAddress.setText("   " + deal.getFormattedDistrict());
        holder.dealName.setText(deal.getName());
        // intValue drops any fraction before formatting, and the đ sign goes after the number, for
        // both prices.
        holder.dealDealDiscountPrice.setText(StringHelper.getFormattedPrice(deal.getPrice().intValue()) + "đ");
        holder.dealOriginalPrice.setText(
            StringHelper.getFormattedPrice(deal.getOriginalPrice().intValue()) + "đ");
        holder.dealOriginalPrice.setPaintFlags(
            holder.dealOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the first photo goes into the large image. With no photos, the large image is left
        // unchanged.
        if (deal.getPhotos().size() > 0) {
          ImageUtil.setImage(holder.dealImageLarge,
              deal.getPhotos().get(0).getMediaId(), 120, 70,
              R.drawable.deal_default, R.drawable.deal_default);
        }

        // the first photo is the large image; up to six more go into the thumbnails
        int length = 0;
        // For p photos, length is p - 1 up to 7 photos and 6 beyond that. So 1 photo gives 0
        // thumbnails, 4 give 3, and 10 give 6. With no photos, length is -1 and the fill loop does
        // nothing.
        if (deal.getPhotos().size() <= 7) {
          length = deal.getPhotos().size() - 1;
        } else {
          length = 6;
        }

        for (int i = 0; i < length; i++) {
          ImageUtil.setSquareImage(holder.dealImages.get(i),
              deal.getPhotos().get(i + 1).getMediaId(), 20);
        }

        // Hides the slots past the filled ones. Math.max turns the -1 from an empty photo list
        // into 0, so all six are hidden.
        for (int i = Math.max(length, 0); i < 6; i++) {
          holder.dealImages.get(i).setVisibility(View.GONE);
        }

        // Beyond 7 photos, the sixth slot gives way to a +N text, where N counts the photos past
        // seven. For example, 10 photos show the large image, five thumbnails and +3.
        if (deal.getPhotos().size() > 7) {
          holder.dealImages.get(5).setVisibility(View.GONE);
          holder.dealImageText7.setText("+" + (deal.getPhotos().size() - 7));
          holder.dealImageText7.setVisibility(View.VISIBLE);
        } else {
          // Up to 7 photos, the sixth slot shows only when length is 6, which means exactly 7
          // photos. The +N text is hidden in this branch.
          holder.dealImages.get(5).setVisibility(length > 5 ? View.VISIBLE : View.GONE);
          holder.dealImageText7.setText("+" + (deal.getPhotos().size() - 7));
          holder.dealImageText7.setVisibility(View.GONE);
        }

        holder.dealNumOfBuyer.setText(
            " " + deal.getImpression() + getContext().getString(R.string.nguoi_quan_tam));

        holder.dealViewDealBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The button and the whole row both open the same deal, using the slug captured from
            // this bind call.
            holder.onDealClicked(deal.getSlug());
          }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            holder.onDealClicked(deal.getSlug());
          }
        });

      } catch (Exception ex) {
        LogUtil.e(ex);
      }
    }

    @Override
    public int getItemCount() {
      // Reads the fragment's current dealList, so the count follows that field rather than the
      // list present when the adapter was built.
      return dealList.size();
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor from the inflated item_deal
     * layout.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.deal_image_large)
      ImageView dealImageLarge;

      /**
       * Bound as a list in id order; slot i shows photo i + 1 of the deal.
       */
      @BindViews({
          R.id.deal_image_1, R.id.deal_image_2, R.id.deal_image_3, R.id.deal_image_4,
          R.id.deal_image_5, R.id.deal_image_6
      })
      List<SquaredImageView> dealImages;

      @BindView(R.id.deal_image_text_7)
      TextView dealImageText7;

      @BindView(R.id.deal_address)
      TextView dealAddress;

      @BindView(R.id.deal_name)
      TextView dealName;

      @BindView(R.id.deal_view_deal_btn)
      TextView dealViewDealBtn;

      @BindView(R.id.deal_deal_discount_price)
      TextView dealDealDiscountPrice;

      @BindView(R.id.deal_original_price)
      TextView dealOriginalPrice;

      @BindView(R.id.deal_num_of_buyer)
      TextView dealNumOfBuyer;

      @BindView(R.id.deal_discount_percent)
      TextView dealDiscountPercent;

      @BindView(R.id.deal_label_image)
      ImageView dealLabelImage;

      public ItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
      }

      /**
       * Starts DealDetailActivityNew with the slug under the "slug" extra, using the outer
       * fragment's context. Any exception from building or starting the intent is logged.
       */
      private void onDealClicked(String slug) {
        try {
          Intent in = new Intent(getContext(), DealDetailActivityNew.class);
          in.putExtra("slug", slug);
          getContext().startActivity(in);
        } catch (Exception ex) {
          LogUtil.e(ex);
        }
      }
    }
  }
}
