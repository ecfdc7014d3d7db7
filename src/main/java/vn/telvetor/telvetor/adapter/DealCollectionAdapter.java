/*
 * Displays a deal collection in a RecyclerView as one header row, then an optional coupon row,
 * then one row per deal. getItemViewType and getItemCount both branch on whether the coupon
 * campaign has any coupons, and onBindViewHolder uses the same test to map a row position back to
 * a deal index, so those three must change together. The coupon row inflates one child view per
 * coupon into a container, deal rows get prices, photos and a button that opens the deal detail
 * screen, and the header shows the collection's name and description.
 */
package vn.telvetor.telvetor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import org.joda.time.DateTime;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.customClass.view.FontText;
import vn.telvetor.telvetor.customClass.view.SquaredImageView;
import vn.telvetor.telvetor.helper.DateTimeUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.DealCollection;
import vn.telvetor.telvetor.model.v2.DealCoupon;
import vn.telvetor.telvetor.model.v2.Photo;
import vn.telvetor.telvetor.model.v2.response.CouponCampaignResponse;

public class DealCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Deals in display order, held as the same list object passed to the constructor rather than a
     * copy.
     */
    private List<Deal> model;
    private DealItemClickedImp callback;
    /**
     * Per adapter instance; used for inflating coupon rows and reading resources while binding.
     */
    private Context context;
    /**
     * Its couponList must be non-null, because row count, row types and deal indexing all read its
     * size.
     */
    private CouponCampaignResponse couponCampaign;
    private DealCollection dealCollection;

    /**
     * View type codes; getItemViewType returns the same values as the bare literals 2, 0 and 1.
     */
    public static final int TYPE_COUPON = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_HEADER = 2;

    public DealCollectionAdapter(List<Deal> modelList, CouponCampaignResponse couponCampaign, DealCollection dealCollection, Context context, DealItemClickedImp callback) {
        this.model = modelList;
        this.context = context;
        this.couponCampaign = couponCampaign;
        this.callback = callback;
        this.dealCollection = dealCollection;
    }
    /**
     * With coupons, position 0 is the header, 1 the coupon row and 2 onward are deals; without
     * coupons, 0 is the header and 1 onward are deals. For example position 1 gives 0
     * (TYPE_COUPON) with coupons and 1 (TYPE_ITEM) without.
     */
    @Override
    public int getItemViewType(int position) {
        if (couponCampaign.couponList.size() > 0) {
            if (position==0) return 2;
            else if (position==1) return 0;
        }else {
            if (position == 0) return 2;
        }
        return 1;
    }

    /**
     * The default branch inflates a deal row, so TYPE_ITEM and any unknown type both get a
     * ViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType){
            case TYPE_COUPON:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_collection_header, parent, false);
                viewHolder =new CouponViewHolder(v1);
                break;
            case TYPE_HEADER:
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_collection_header_2, parent, false);
                viewHolder =new HeaderViewHolder(header);
                break;
            default:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal, parent, false);
                viewHolder =new ViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is passed to LogUtil.e and swallowed, leaving the row filled
        // only as far as binding got.
        try {
            switch (getItemViewType(position)){
                case TYPE_COUPON:
                    CouponViewHolder couponHolder = (CouponViewHolder) holder;
                    // The container is emptied first because a recycled coupon row still holds the
                    // previous bind's coupon views; without this they would stack up.
                    couponHolder.linearLayout.removeAllViews();
                    for (DealCoupon coupon : couponCampaign.couponList){
                        View v = LayoutInflater.from(context).inflate(R.layout.item_deal_collection_coupon, null);
                        ((TextView) v.findViewById(R.id.coupon_code)).setText(coupon.getCode());
                        ((TextView) v.findViewById(R.id.coupon_discount_value)).setText(StringHelper.getFormattedPrice(coupon.getDiscountAmount().intValue()) + "đ");
                        // A positive percentage is shown with %, otherwise the fixed amount with
                        // đ: percentage 10 shows the formatted 10 plus %, while percentage 0 and
                        // amount 50000 show the formatted 50000 plus đ.
                        if (coupon.getDiscountPercentage().intValue()>0) ((TextView) v.findViewById(R.id.coupon_discount_value)).setText(StringHelper.getFormattedPrice(coupon.getDiscountPercentage().intValue()) + "%");
                        else ((TextView) v.findViewById(R.id.coupon_discount_value)).setText(StringHelper.getFormattedPrice(coupon.getDiscountAmount().intValue()) + "đ");
                        // A minimum order above zero is shown as a price with haiz_text visible;
                        // otherwise a fixed message takes its place and haiz_text becomes
                        // INVISIBLE, so it still keeps its space.
                        if (coupon.getMinOrderValue().intValue() > 0) {
                            ((TextView) v.findViewById(R.id.coupon_order_value)).setText(StringHelper.getFormattedPrice(coupon.getMinOrderValue().intValue()) + "đ");
                            v.findViewById(R.id.haiz_text).setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) v.findViewById(R.id.coupon_order_value)).setText("Áp dụng cho mọi đơn hàng");
                            v.findViewById(R.id.haiz_text).setVisibility(View.INVISIBLE);
                        }
                        // Change coupon view by status
                        long time = DateTime.now().getMillis();
                        String couponStatus = "";
                        // An active coupon shows its remaining uses, e.g. maxUsage 10 and
                        // usageCount 3 put 7 in place of [count], unless endsAt is at or before
                        // now, when the dhhsd string replaces it; an inactive coupon whose
                        // startsAt is now or later shows its start date, and any other inactive
                        // coupon gets the kclsd string.
                        boolean isActive = coupon.getActive();
                        if (isActive){
                            int usable = coupon.getMaxUsage().intValue() - coupon.getUsageCount().intValue();
                            couponStatus = context.getString(R.string.clsd).replace("[count]", String.valueOf(usable));
                            if (DateTimeUlti.stringToDatetime(coupon.getEndsAt()).getMillis() - time <= 0){
                                couponStatus = context.getString(R.string.dhhsd);
                            }
                        }else if (DateTimeUlti.stringToDatetime(coupon.getStartsAt()).getMillis() - time >= 0){
                            couponStatus = "Sử dụng từ " + StringHelper.formatLongDatetime(coupon.getStartsAt());
                        }else {
                            couponStatus = context.getString(R.string.kclsd);
                        }
                        ((TextView) v.findViewById(R.id.coupon_notice)).setText(couponStatus);
                        // Background color by coupon position
                        int id = couponCampaign.couponList.indexOf(coupon);
                        // The colour follows the coupon's index from indexOf: the first three
                        // coupons get orange, yellow and green_2, and no background is set here
                        // for any later one.
                        switch (id) {
                            case 0:
                                v.setBackgroundColor(context.getResources().getColor(R.color.app_orange));
                                break;
                            case 1:
                                v.setBackgroundColor(context.getResources().getColor(R.color.app_yellow));
                                break;
                            case 2:
                                v.setBackgroundColor(context.getResources().getColor(R.color.app_green_2));
                                break;
                        }
                        couponHolder.linearLayout.addView(v);
                    }

                    break;
                case TYPE_ITEM:
                    ViewHolder dealHolder = (ViewHolder) holder;
                    final Deal deal;
                    // The deal index is the position minus the rows above the deals, 1 without
                    // coupons and 2 with them; 5 deals plus coupons give 7 rows, and position 6
                    // maps to model index 4.
                    if (couponCampaign.couponList.size() == 0) {
                        deal = model.get(position - 1);
                    } else {
                        deal = model.get(position - 2);
                    }

                    // labels
                    dealHolder.dealLabelImage.bringToFront();
                    // bringToFront moves a view to the top of its parent's drawing order, so this
                    // badge and the label image just raised both draw over their siblings.
                    dealHolder.dealDiscountPercent.bringToFront();

                    dealHolder.dealDiscountPercent.setText("-" + deal.getDiscountPercentage() + "%");

                    dealHolder.dealAddress.setText("    " + deal.getFormattedDistrict());
                    //Set thong tin
                    dealHolder.dealName.setText(deal.getName());
                    dealHolder.dealDealDiscountPrice.setText(StringHelper.getFormattedPrice(deal.getPrice().intValue()) + "đ");
                    dealHolder.dealOriginalPrice.setText(StringHelper.getFormattedPrice(deal.getOriginalPrice().intValue()) + "đ");
                    //strike through
                    dealHolder.dealOriginalPrice.setPaintFlags(dealHolder.dealOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    //Load anh khi co thong tin

                    if (deal.getPhotos().size() > 0) {

                        // The first photo goes to the large image at 120 by 70, with deal_default
                        // both while loading and on failure; with no photos this call is skipped
                        // and the large image is not touched.
                        ImageUtil.setImage(
                                dealHolder.dealImageLarge, //imageview nhan fan anh
                                deal.getPhotos().get(0).getMediaId(),
                                120, 70, //width,height
                                R.drawable.deal_default, R.drawable.deal_default//loadin,loadfail
                        );
                    }
                    // The thumbnail count is the photo count minus the one in the large image,
                    // capped at 6: 4 photos give 3, 0 or 1 photos give 0, and 7 or more give 6.
                    int img_num = 0;

                    // set image
                    if (deal.getPhotos().size() <= 7)
                        img_num = Math.max(deal.getPhotos().size() - 1, 0);
                    else
                        img_num = 6;
                    // Slot i shows photo i+1 because photo 0 already fills the large image.
                    for (int i = 0; i < img_num; i++) {
                        //Anh thu i+1 do la khong lay thu 0
                        dealHolder.dealImages.get(i).setVisibility(View.VISIBLE);
                        ImageUtil.setSquareImage(
                                dealHolder.dealImages.get(i),
                                deal.getPhotos().get(i + 1).getMediaId(),
                                20);

                    }

                    // delete extra image
                    if (img_num < 6) {
                        // Unused slots are set GONE so a recycled row keeps no thumbnails from an
                        // earlier deal.
                        for (int i = img_num; i < 6; i++) {
                            dealHolder.dealImages.get(i).setVisibility(View.GONE);
                        }
                    }


                    // set text more
                    if (deal.getPhotos().size() > 7) {
                        // Above 7 photos the last slot is hidden and a counter shows the photo
                        // count minus 7, so 10 photos give five visible thumbnails and +3.
                        dealHolder.dealImages.get(5).setVisibility(View.GONE);
                        dealHolder.dealImageText7.setText("+" + (deal.getPhotos().size() - 7));
                        dealHolder.dealImageText7.setVisibility(View.VISIBLE);
                    } else {
                        // At 7 photos or fewer, slot 5 is visible only when img_num reached 6,
                        // which means exactly 7 photos, and the counter stays hidden.
                        dealHolder.dealImages.get(5).setVisibility(img_num >= 6 ? View.VISIBLE : View.GONE);
                        dealHolder.dealImageText7.setText("+" + (deal.getPhotos().size() - 7));
                        dealHolder.dealImageText7.setVisibility(View.GONE);
                    }

                    dealHolder.dealNumOfBuyer.setText(" " + deal.getImpression() + context.getString(R.string.nguoi_quan_tam));

                    // The listener is replaced on every bind so a recycled row opens the deal it
                    // now shows, passing that deal's slug to onDealClicked.
                    dealHolder.dealViewDealBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealHolder.onDealClicked(deal.getSlug());
                        }
                    });
                    break;
                case TYPE_HEADER:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // Only this row reads dealCollection; if it is null the call throws and the
                    // catch below logs it.
                    headerViewHolder.headerTitle.setText(dealCollection.getName());
                    headerViewHolder.headerContentText.setText(dealCollection.getDescription());
                    break;
            }

        }catch (Exception e){
            LogUtil.e(e);
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the header and one more for the coupon row when coupons exist: 5 deals
        // give 7 rows with coupons and 6 without.
        return couponCampaign.couponList.size() > 0 ? model.size() + 2 : model.size() + 1;
    }

    /**
     * Listener type that the constructor stores; its method takes a deal id and the deal object.
     */
    public interface DealItemClickedImp{
        void onDealItemClicked(int dealId, Object deal);
    }

    /**
     * Deal row holder whose fields ButterKnife.bind fills in the constructor; dealImages holds the
     * six thumbnail slots in id order.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.deal_label_image)
        ImageView dealLabelImage;

        @BindView(R.id.deal_discount_percent)
        TextView dealDiscountPercent;

        @BindView(R.id.deal_image_large)
        ImageView dealImageLarge;

        @BindViews({
                R.id.deal_image_1,
                R.id.deal_image_2,
                R.id.deal_image_3,
                R.id.deal_image_4,
                R.id.deal_image_5,
                R.id.deal_image_6})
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Uses this row's view context to start the activity. Failures are only logged.
         */
        private void onDealClicked(String slug){
            try {
                Context context = itemView.getContext();
                Intent it = new Intent(context, DealDetailActivityNew.class);

                // The detail activity receives the deal under the extra key slug.
                it.putExtra("slug", slug);

                context.startActivity(it);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }
    /**
     * Coupon row holder; its container is looked up directly by id and refilled with one child per
     * coupon on each bind.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;
        public CouponViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout)itemView.findViewById(R.id.container);
        }
    }
    /**
     * Header row holder whose two FontText fields ButterKnife fills in the constructor.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.header_title)
        FontText headerTitle;
        @BindView(R.id.header_content_text)
        FontText headerContentText;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
