/*
 * Shows a list of deals in a RecyclerView, either as one full-width card per row or as alternating
 * left and right half-width cards, chosen per position from the user's display setting.
 * onCreateViewHolder inflates the layout for a view type. onBindViewHolder looks up the deal by
 * the id at that position, tracks its first impression and fills the holder's views. A card click
 * opens the detail screen directly, while the header's filter, sort and display buttons report to
 * the supplied callback with an action code. updateModel merges a further page into the held
 * response and announces the new rows as inserted at the end.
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
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.List;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.config.UserConfiguration;
import vn.telvetor.telvetor.customClass.view.SquaredImageView;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.Photo;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.DealListResponse;

/**
 * Adapter for the deal list screen, shown either as a plain list or as a two-column grid
 */
public class DealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes that getItemViewType returns and onCreateViewHolder switches on; in grid
     * mode, types 2 and 3 alternate by position parity.
     */
    public static final int ITEM_VIEW_TYPE_HEADER = 0;
    public static final int ITEM_VIEW_TYPE_NORMAL_HALF_LEFT = 2;
    public static final int ITEM_VIEW_TYPE_NORMAL_HALF_RIGHT = 3;
    public static final int ITEM_VIEW_TYPE_NORMAL = 1;
    /**
     * Per adapter instance; the static holders start the detail screen from their own view's
     * context.
     */
    private Context context;
    /**
     * Receives the header's action codes; card clicks do not go through it.
     */
    private DealItemClickedImp callback;

    /**
     * The held response: updateModel merges new pages into it, and binding reads both its deals
     * and its dealIds.
     */
    private DealListResponse model;
    private boolean hasHeader = true;

    /**
     * The response is kept by reference, so later merges in updateModel also change the caller's
     * object.
     */
    public DealAdapter(DealListResponse model, Context context, DealItemClickedImp callback) {
        this.model = model;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Reads the display type from the application's user configuration; if any exception occurs
     * along the way, it falls back to list mode, so getItemViewType always gets a value.
     */
    private int getListDisplayType() {
        try {
            return TelveTorApplication.getUserConfiguration().getDealConfiguration().getDealDisplayType();
        } catch (Exception e) {
        }
        return UserConfiguration.DEAL_DISPLAY_LIST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type falls through to the full-width layout through default.
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case ITEM_VIEW_TYPE_HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_list_header, parent, false);
                viewHolder = new ViewHeaderHolder(v);
                break;
            case ITEM_VIEW_TYPE_NORMAL_HALF_LEFT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_half_left, parent, false);
                viewHolder = new ViewHolderHalf(v);
                break;
            case ITEM_VIEW_TYPE_NORMAL_HALF_RIGHT:
                // The right column uses the same ViewHolderHalf as the left; only the layout
                // differs.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_haft_right, parent, false);
                viewHolder = new ViewHolderHalf(v);
                break;
            case ITEM_VIEW_TYPE_NORMAL:
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal, parent, false);
                viewHolder = new ViewHolder(v);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            /**
             * Check header content
             */
            final Deal deal = Parser.findDeal(model.deals, model.dealIds.get(position));
            // The viewed flag is stored on the Deal, so the impression is tracked once per deal
            // object rather than every time its row is rebound while scrolling.
            if (!deal.isViewByUser()) {
                deal.setViewByUser(true);
                SegmentHelper.trackDealImpression("deal-card", deal);
            }
            if (holder instanceof ViewHeaderHolder) {
                // The sort label is the entry at the saved sort position in the deal_sort string
                // array.
                UserConfiguration cf = TelveTorApplication.getUserConfiguration();
                ((ViewHeaderHolder) holder).dealHeaderSortText.setText(context.getResources().getStringArray(R.array.deal_sort)[cf.getDealConfiguration().getDealSortPos()]);
            } else if (holder instanceof ViewHolderHalf) {

                /**
                 * Binding data
                 */
                final ViewHolderHalf vHolder = ((ViewHolderHalf) holder);

                /**
                 * Label
                 */
                vHolder.dealLabelImage.bringToFront();
                // Bringing the label image and the discount text to the front keeps them drawn
                // above the other views in the card.
                vHolder.dealDiscountPercent.bringToFront();
                // A discount of 30 makes the label read "-30%".
                vHolder.dealDiscountPercent.setText("-" + deal.getDiscountPercentage() + "%");
                vHolder.dealAddress.setText(deal.getFormattedDistrict());
                vHolder.dealName.setText(deal.getName());
                // Prices are truncated to int before formatting and get the đ sign appended.
                vHolder.dealDealDiscountPrice.setText(StringHelper.getFormattedPrice(deal.getPrice().intValue()) + "đ");
                vHolder.dealOriginalPrice.setText(StringHelper.getFormattedPrice(deal.getOriginalPrice().intValue()) + "đ");

                // OR-ing the flag keeps the view's other paint flags and adds strike-through to
                // the original price.
                vHolder.dealOriginalPrice.setPaintFlags(vHolder.dealOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                /**
                 * Deal image
                 */
                if (deal.getPhotos().size() > 0) {
                    // Only the first photo is loaded, at the small size and with the small
                    // placeholder drawables.
                    ImageUtil.setImage(vHolder.dealImageLarge, deal.getPhotos().get(0).getMediaId(), 60, 33, R.drawable.image_e_small, R.drawable.image_e_small);
                }
                vHolder.dealNumOfBuyer.setText(" " + deal.getImpression());
                // The listener is replaced on every bind, so it captures the deal for this
                // position.
                vHolder.mainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vHolder.onDealClicked(deal);
                    }
                });

            } else {

                /**
                 * Binding data
                 */
                final ViewHolder vHolder = ((ViewHolder) holder);

                /**
                 * Label
                 */
                vHolder.dealLabelImage.bringToFront();
                vHolder.dealDiscountPercent.bringToFront();
                vHolder.dealDiscountPercent.setText("-" + deal.getDiscountPercentage() + "%");
                // Only the full-width card puts three leading spaces before the address.
                vHolder.dealAddress.setText("   " + deal.getFormattedDistrict());
                vHolder.dealName.setText(deal.getName());
                vHolder.dealDealDiscountPrice.setText(StringHelper.getFormattedPrice(deal.getPrice().intValue()) + "đ");
                vHolder.dealOriginalPrice.setText(StringHelper.getFormattedPrice(deal.getOriginalPrice().intValue()) + "đ");

                vHolder.dealOriginalPrice.setPaintFlags(vHolder.dealOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                /**
                 * Deal image
                 */
                if (deal.getPhotos().size() > 0) {
                    // The full-width card loads the first photo at the larger size, with the large
                    // placeholder.
                    ImageUtil.setImage(vHolder.dealImageLarge, deal.getPhotos().get(0).getMediaId(), 120, 70, R.drawable.image_e_large, R.drawable.image_e_large);
                } else {
                    // With no photos, the large image falls back to the large placeholder.
                    vHolder.dealImageLarge.setImageResource(R.drawable.image_e_large);
                }
                // Photo 0 fills the large image, and photos 1..6 fill the six thumbnails, so
                // ranger is min(6, photos - 1), and 0 for a deal without photos. With 4 photos, 3
                // thumbnails are set; with 10 photos, 6 are set.
                int ranger = 6;
                if (deal.getPhotos().size() <= 7) {
                    ranger = Math.max(deal.getPhotos().size() - 1, 0);
                }
                for (int m = 0; m < ranger; m++) {
                    ImageUtil.setSquareImage(vHolder.dealImages.get(m), deal.getPhotos().get(m + 1).getMediaId(), 20);
                }
                // Slots without a photo are hidden; with 3 photos ranger is 2, so slots 2 to 5 are
                // hidden.
                for (int m = ranger; m < 6; m++) {
                    vHolder.dealImages.get(m).setVisibility(View.GONE);
                }

                // With more than 7 photos, the sixth slot gives way to a "+N" count of the photos
                // beyond the seventh: 10 photos show five thumbnails and "+3".
                if (deal.getPhotos().size() > 7) {
                    vHolder.dealImages.get(5).setVisibility(View.GONE);
                    vHolder.dealImageText7.setText("+" + (deal.getPhotos().size() - 7));
                    vHolder.dealImageText7.setVisibility(View.VISIBLE);
                } else {
                    // The sixth thumbnail is visible only when ranger is 6, which in this branch
                    // means exactly 7 photos.
                    vHolder.dealImages.get(5).setVisibility(ranger > 5 ? View.VISIBLE : View.GONE);
                    vHolder.dealImageText7.setText("+" + (deal.getPhotos().size() - 7));
                    vHolder.dealImageText7.setVisibility(View.GONE);
                }
                // The impression count is followed by the nguoi_quan_tam string resource.
                vHolder.dealNumOfBuyer.setText(" " + deal.getImpression() + context.getString(R.string.nguoi_quan_tam));

                // The view-deal button and the whole card open the same deal.
                vHolder.dealViewDealBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vHolder.onDealClicked(deal);
                    }
                });
                vHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vHolder.onDealClicked(deal);
                    }
                });
            }

        } catch (Exception e) {
            LogUtil.e(e);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // In list mode every row is full width; otherwise even positions get the left half layout
        // and odd positions the right, so position 4 gives 2 and position 5 gives 3.
        return getListDisplayType() == UserConfiguration.DEAL_DISPLAY_LIST ? ITEM_VIEW_TYPE_NORMAL : position % 2 == 0 ? ITEM_VIEW_TYPE_NORMAL_HALF_LEFT : ITEM_VIEW_TYPE_NORMAL_HALF_RIGHT;
    }

    @Override
    public int getItemCount() {
        // Counts entries in model.deals, while binding indexes model.dealIds, so the two lists are
        // expected to have the same length.
        return model.deals.size();
    }

    public void updateModel(DealListResponse model) {
        try {
            this.model.mergeDealList(model);
            // The start is the merged count minus the page's size: with 20 items after merging a
            // page of 5, positions 15 to 19 are announced as inserted.
            notifyItemRangeInserted(getItemCount() - model.deals.size(), model.deals.size());
        } catch (Exception e) {
            LogUtil.e(e);
        }

    }

    /**
     * Full-width card holder; its binding class fills the fields when it is created, and the
     * holder opens the detail screen itself.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Deal image
         */
        @BindView(R.id.deal_image_large)
        ImageView dealImageLarge;
        @BindView(R.id.deal_image_text_7)
        TextView dealImageText7;
        @BindViews({R.id.deal_image_1, R.id.deal_image_2, R.id.deal_image_3, R.id.deal_image_4, R.id.deal_image_5, R.id.deal_image_6})
        List<SquaredImageView> dealImages;

        /**
         * Deal name
         */
        @BindView(R.id.deal_address)
        TextView dealAddress;
        @BindView(R.id.deal_name)
        TextView dealName;
        @BindView(R.id.deal_view_deal_btn)
        TextView dealViewDealBtn;
        @BindView(R.id.deal_deal_discount_price)

        /**
         * Deal price
         */
        TextView dealDealDiscountPrice;
        @BindView(R.id.deal_original_price)
        TextView dealOriginalPrice;
        @BindView(R.id.deal_num_of_buyer)

        /**
         * Num of buyer
         */
        TextView dealNumOfBuyer;
        @BindView(R.id.deal_discount_percent)

        /**
         * Discount
         */
        TextView dealDiscountPercent;
        @BindView(R.id.deal_label_image)
        ImageView dealLabelImage;

        public ViewHolder(View v) {
            super(v);
            // Binding in the constructor means every field is set before the first
            // onBindViewHolder.
            ButterKnife.bind(this, v);
        }

        /**
         * Records the click, then opens the detail screen, passing the deal only as the "slug"
         * extra. It uses the row's own context, and any failure to start the screen is logged.
         */
        private void onDealClicked(Deal deal) {

            try {
                SegmentHelper.trackDealCardClicked(deal);
                Intent intent = new Intent(itemView.getContext(), DealDetailActivityNew.class);
                intent.putExtra("slug", deal.getSlug());
                itemView.getContext().startActivity(intent);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }

    /**
     * Half-width card holder, used by both the left and right grid layouts.
     */
    static class ViewHolderHalf extends RecyclerView.ViewHolder {

        /**
         * The main view
         */
        View mainView;

        /**
         * Deal image
         */
        @BindView(R.id.deal_image_large)
        ImageView dealImageLarge;

        /**
         * Deal name
         */
        @BindView(R.id.deal_address)
        TextView dealAddress;
        @BindView(R.id.deal_name)
        TextView dealName;
        @BindView(R.id.deal_deal_discount_price)

        /**
         * Deal price
         */
        TextView dealDealDiscountPrice;
        @BindView(R.id.deal_original_price)
        TextView dealOriginalPrice;
        @BindView(R.id.deal_num_of_buyer)

        /**
         * Num of buyer
         */
        TextView dealNumOfBuyer;
        @BindView(R.id.deal_discount_percent)

        /**
         * Discount
         */
        TextView dealDiscountPercent;
        @BindView(R.id.deal_label_image)
        ImageView dealLabelImage;

        public ViewHolderHalf(View v) {
            super(v);
            // mainView is the card's root view; the adapter puts the card's click listener on it.
            mainView = v;
            ButterKnife.bind(this, v);
        }

        /**
         * Records the click, then opens the detail screen with the "slug" extra. It uses the
         * row's own context, and any failure is logged.
         */
        private void onDealClicked(Deal deal) {

            try {
                SegmentHelper.trackDealCardClicked(deal);
                Intent intent = new Intent(itemView.getContext(), DealDetailActivityNew.class);
                intent.putExtra("slug", deal.getSlug());
                itemView.getContext().startActivity(intent);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }

    /**
     * Not static, because it reads the adapter's context and callback.
     */
    class ViewHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.deal_header_filter_btn)
        LinearLayout dealHeaderFilterBtn;
        @BindView(R.id.deal_header_sort_btn)
        LinearLayout dealHeaderSortBtn;
        @BindView(R.id.deal_header_display_btn)
        LinearLayout dealHeaderDisplayBtn;
        @BindView(R.id.deal_header_display_btn_img)
        ImageView dealHeaderDisplayBtnImg;
        @BindView(R.id.deal_header_sort_text)
        TextView dealHeaderSortText;

        public ViewHeaderHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            try {
                int dtype = TelveTorApplication.getUserConfiguration().getDealConfiguration().getDealDisplayType();
                // The icon shows the mode the button switches to: grid mode loads the list icon,
                // and any other mode loads the grid icon.
                Picasso.with(context).load(dtype == UserConfiguration.DEAL_DISPLAY_GRID ? R.drawable.display_list : R.drawable.display_grid).into(dealHeaderDisplayBtnImg);
            } catch (Exception e) {
                LogUtil.e(e);
            }

        }

        @OnClick({R.id.deal_header_filter_btn, R.id.deal_header_sort_btn, R.id.deal_header_display_btn})
        public void onClick(View view) {
            // Each header button sends a fixed action code with no payload: filter sends 94, sort
            // 95 and display 96; the callback decides what each does. Any other id is ignored.
            switch (view.getId()) {
                case R.id.deal_header_filter_btn:
                    callback.onDealItemClicked(94, null);
                    break;
                case R.id.deal_header_sort_btn:
                    callback.onDealItemClicked(95, null);
                    break;
                case R.id.deal_header_display_btn:
                    callback.onDealItemClicked(96, null);
                    break;
            }

        }

    }

    /**
     * Implemented by whoever hosts the list to receive header actions; object is null for all
     * three codes sent here.
     */
    public interface DealItemClickedImp {

        void onDealItemClicked(int action, Object object);
    }

}
