/*
 * Feeds a RecyclerView with a list of deals, optionally preceded by one header row that shows
 * every coupon of a campaign. Whether the header exists is decided on each call from
 * couponCampaign.couponList being non-empty. getItemViewType, getItemCount and the deal index
 * lookup in onBindViewHolder all apply that same rule, so adapter positions shift by one when
 * coupons exist. onCreateViewHolder inflates the header or deal layout by view type, and
 * onBindViewHolder fills it: it rebuilds the coupon cards from scratch, and for a deal it lays out
 * up to six thumbnails plus a count badge. Tapping a deal's button opens the detail screen for its
 * slug.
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
import vn.telvetor.telvetor.customClass.view.SquaredImageView;
import vn.telvetor.telvetor.helper.DateTimeUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.DealCoupon;
import vn.telvetor.telvetor.model.v2.response.CouponCampaignResponse;

public class SimpleDealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View types returned by getItemViewType; TYPE_COUPON can only apply to position 0.
     */
    public static final int TYPE_COUPON = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Context passed to this adapter. Holders start activities with their own view's context.
     */
    private Context context;
    private List<Deal> model;   //this is the arrayList contains our objects
    /**
     * Its couponList is read on every count, type and bind call, so it must stay non-null for the
     * adapter's lifetime, and a change in its size needs a notify to keep positions consistent.
     */
    private CouponCampaignResponse couponCampaign;
    private DealItemClickedImp callback;

    //this is the constructor which will be used to pass our objects
    //to our list and context
    public SimpleDealAdapter(List<Deal> model, CouponCampaignResponse couponCampaign, Context context, DealItemClickedImp callback) {

        this.model = model;
        this.context = context;
        this.couponCampaign = couponCampaign;
        this.callback = callback;

    }



    /**
     * For example, with two coupons position 0 is TYPE_COUPON and positions 1 onward are deals;
     * with no coupons every position, including 0, is TYPE_ITEM.
     */
    public int getItemViewType(int position) {
        return position == 0 && couponCampaign.couponList.size() > 0 ? TYPE_COUPON : TYPE_ITEM;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // Any type other than TYPE_COUPON falls through to the deal layout.
        switch (viewType)
        {
            case TYPE_COUPON:
            {
                // Inflating against parent without attaching gives the root its layout params;
                // RecyclerView attaches the view itself.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_deal_collection_header, parent, false);
                vh = new CouponViewHolder(view);
                break;

            }
            default:
            {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_deal, parent, false);
                vh = new ViewHolder(view);
                break;
            }
        }

        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // An exception while binding a row is logged and swallowed, which leaves that row partly
        // filled instead of crashing the list.
        try
        {
            switch (getItemViewType(position))
            {
                case TYPE_COUPON:
                {
                    CouponViewHolder holder = (CouponViewHolder) viewHolder;
                    // Holders are recycled, so old coupon cards are removed before the current
                    // list is added again; without this, cards would pile up on each rebind.
                    holder.linearLayout.removeAllViews();

                    for(DealCoupon coupon: couponCampaign.couponList)
                    {
                        // Inflated with no parent, so the card root's layout attributes from XML
                        // are not applied; addView gives it the container's default params.
                        View couponView = LayoutInflater.from(context).inflate(R.layout.item_deal_collection_coupon, null);
                        ((TextView) couponView.findViewById(R.id.coupon_code)).setText(coupon.getCode());

                        ((TextView) couponView.findViewById(R.id.coupon_discount_value)).setText(StringHelper.getFormattedPrice(coupon.getDiscountAmount().intValue()) + "đ");
                        // A positive percentage wins over the flat amount. A coupon with 10
                        // percent shows the percent form, while one with 0 percent shows its
                        // amount followed by đ.
                        if(coupon.getDiscountPercentage().intValue()>0)
                        {
                            ((TextView) couponView.findViewById(R.id.coupon_discount_value)).setText(StringHelper.getFormattedPrice(coupon.getDiscountPercentage().intValue()) + "%");
                        }
                        else
                        {
                            ((TextView) couponView.findViewById(R.id.coupon_discount_value)).setText(StringHelper.getFormattedPrice(coupon.getDiscountAmount().intValue()) + "đ");
                        }

                        // A positive minimum order shows its price and makes haiz_text visible.
                        // Otherwise a fixed text is shown and haiz_text becomes INVISIBLE, which
                        // still keeps its space in the layout.
                        if(coupon.getMinOrderValue().intValue()>0)
                        {
                            ((TextView) couponView.findViewById(R.id.coupon_order_value)).setText(StringHelper.getFormattedPrice(coupon.getMinOrderValue().intValue()) + "đ");
                            couponView.findViewById(R.id.haiz_text).setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            ((TextView) couponView.findViewById(R.id.coupon_order_value)).setText("Áp dụng cho mọi đơn hàng");
                            couponView.findViewById(R.id.haiz_text).setVisibility(View.INVISIBLE);
                        }

                        // An active coupon shows its remaining uses, maxUsage minus usageCount, in
                        // place of [count] (100 - 37 gives 63), unless its end time is at or
                        // before now. An inactive coupon shows its start time if that is now or
                        // later, and otherwise a fixed string.
                        long now = DateTime.now().getMillis();
                        String notice;
                        if(coupon.getActive())
                        {
                            notice = context.getString(R.string.clsd).replace("[count]", "" + (coupon.getMaxUsage().intValue() - coupon.getUsageCount().intValue()));
                            if(DateTimeUlti.stringToDatetime(coupon.getEndsAt()).getMillis() - now <= 0)
                            {
                                notice = context.getString(R.string.dhhsd);
                            }
                        }
                        else
                        {
                            if(DateTimeUlti.stringToDatetime(coupon.getStartsAt()).getMillis() - now >= 0) {
                                notice = "Sử dụng từ " + StringHelper.formatLongDatetime(coupon.getStartsAt());
                            }
                            else
                                notice = context.getString(R.string.kclsd);
                        }

                        ((TextView) couponView.findViewById(R.id.coupon_notice)).setText(notice);

                        // Card colour depends on the coupon's place in the list; only the first
                        // three get a colour, and later cards keep the layout's background.
                        switch (couponCampaign.couponList.indexOf(coupon))
                        {
                            case 0:
                                couponView.setBackgroundColor(context.getResources().getColor(R.color.app_orange));
                                break;
                            case 1:
                                couponView.setBackgroundColor(context.getResources().getColor(R.color.app_yellow));
                                break;
                            case 2:
                                couponView.setBackgroundColor(context.getResources().getColor(R.color.app_green_2));
                                break;
                        }

                        holder.linearLayout.addView(couponView);

                    }


                    break;
                }
                case TYPE_ITEM:
                {
                    final ViewHolder vHolder = (ViewHolder) viewHolder;
                    // Subtracts one when the header row is present; with coupons, position 3 maps
                    // to model index 2.
                    final Deal deal = model.get(couponCampaign.couponList.size() == 0 ? position : position-1);

                    // Both badge views are raised above their siblings so they stay drawn on top.
                    vHolder.dealLabelImage.bringToFront();
                    vHolder.dealDiscountPercent.bringToFront();
                    vHolder.dealDiscountPercent.setText("-" + deal.getDiscountPercentage() + "%");

                    vHolder.dealAddress.setText("    " + deal.getFormattedDistrict());
                    vHolder.dealName.setText(deal.getName());

                    vHolder.dealDealDiscountPrice.setText(StringHelper.getFormattedPrice(deal.getPrice().intValue()) + "đ");
                    vHolder.dealOriginalPrice.setText(StringHelper.getFormattedPrice(deal.getOriginalPrice().intValue()) + "đ");
                    // OR-ing in the strike-through flag keeps the existing paint flags; it is
                    // applied on every bind, so a recycled holder stays struck through.
                    vHolder.dealOriginalPrice.setPaintFlags(vHolder.dealOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    if (deal.getPhotos().size() > 0) {
                        ImageUtil.setImage(vHolder.dealImageLarge, deal.getPhotos().get(0).getMediaId(), 120, 70, R.drawable.deal_default, R.drawable.deal_default);
                    } else {
                        vHolder.dealImageLarge.setImageResource(R.drawable.deal_default);
                    }

                    // The first photo goes to the large image, so thumbnails take photos 1 onward,
                    // capped at six: 0 photos gives 0 (the max guards against -1), 4 gives 3, 7
                    // gives 6 and 10 gives 6.
                    int displayImageCount = Math.max(0, deal.getPhotos().size() <= 7 ? deal.getPhotos().size() - 1: 6);   //khong hien thi anh dau tien de lam thum` than bai

                    //draw image that already have
                    for (int i = 0; i < displayImageCount; i++) {
                        // Slot i shows photo i + 1, because photo 0 is already the large image.
                        vHolder.dealImages.get(i).setVisibility(View.VISIBLE);
                        ImageUtil.setSquareImage(vHolder.dealImages.get(i), deal.getPhotos().get(i + 1).getMediaId(), 20);
                    }

                    //hide if doesnt have image
                    for (int i = displayImageCount; i < 6; i++) {
                        // Leftover slots are set to GONE so a recycled holder does not keep the
                        // thumbnails of an earlier deal.
                        vHolder.dealImages.get(i).setVisibility(View.GONE);
                    }

                    //check for 7th image
                    if (deal.getPhotos().size() > 7) //hide 6th image slot, show "+N" badge
                    {
                        // With more than seven photos the sixth slot gives way to the badge, which
                        // counts the photos beyond the seventh: 10 photos show five thumbnails and
                        // +3.
                        vHolder.dealImages.get(5).setVisibility(View.GONE);
                        vHolder.dealImageText7.setText("+" + (deal.getPhotos().size() - 7));
                        vHolder.dealImageText7.setVisibility(View.VISIBLE);
                    } else                    //show 6th image slot if it has an image, hide badge
                    {
                        // The sixth slot is visible only when displayImageCount is 6, that is,
                        // with exactly seven photos; the badge is hidden.
                        vHolder.dealImages.get(5).setVisibility(displayImageCount == 6 ? View.VISIBLE : View.GONE);
                        vHolder.dealImageText7.setText("+" + (deal.getPhotos().size() - 7));
                        vHolder.dealImageText7.setVisibility(View.GONE);
                    }

                    vHolder.dealNumOfBuyer.setText(" " + deal.getImpression() + context.getString(R.string.nguoi_quan_tam));
                    // A new listener is set on every bind and replaces the one from the holder's
                    // previous deal; because deal is final, the listener captures this row's deal.
                    vHolder.dealViewDealBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vHolder.onDealClicked(deal.getSlug());
                        }
                    });

                    break;
                }
            }
        }
        catch (Exception ex) {
            LogUtil.e(ex);
        }

    }

    /**
     * Must agree with getItemViewType and with the index shift in onBindViewHolder: 5 deals with
     * any coupons give 6 rows, and 5 deals with no coupons give 5.
     */
    @Override
    public int getItemCount() {
        {
            //one more for the coupon header
            return couponCampaign.couponList.size() > 0? model.size() + 1: model.size();
        }

     
    }

    /**
     * Holds one deal row's views, filled by ButterKnife.bind in the constructor; dealImages lists
     * the six thumbnail slots in id order.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.deal_image_large)
        ImageView dealImageLarge;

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

        @BindViews({R.id.deal_image_1, R.id.deal_image_2, R.id.deal_image_3, R.id.deal_image_4, R.id.deal_image_5, R.id.deal_image_6})
        List<SquaredImageView> dealImages;
        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        /**
         * Uses the item view's context and passes the slug under the "slug" extra. Failures to
         * start the activity are only logged.
         */
        private void onDealClicked(String dealSlug) {
            try {
                Intent intent = new Intent(itemView.getContext(), DealDetailActivityNew.class);
                intent.putExtra("slug", dealSlug);
                itemView.getContext().startActivity(intent);
            }
            catch (Exception ex)
            {
                LogUtil.e(ex);
            }
        }
    }



    /**
     * Header row holder; onBindViewHolder adds one card per coupon into linearLayout.
     */
    static
    class CouponViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;

        public CouponViewHolder(View view) {
            super(view);

            // The header layout must provide a LinearLayout with id container, otherwise the cast
            // or the later addView fails.
            linearLayout = (LinearLayout) view.findViewById(R.id.container);

        }
    }


    //Interface nhan click cua item de hoac coupon
    public interface DealItemClickedImp {
        void onDealItemClicked(int position, Object object);
    }
}
