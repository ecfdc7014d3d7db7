/*
 * Drives the home screen's vertical list: a top banner slider, a search-category strip, a
 * deal-collection header, one row per deal collection, and a deal spotlight at the end.
 * getItemViewType maps each position to one of these row kinds, and onCreateViewHolder inflates a
 * holder for that kind. onBindViewHolder fills only collection rows; the banner, category and
 * spotlight holders build their content in their constructors, and the header is static layout.
 * Each collection row hosts a nested HomeDealCollectionAdapter showing up to five deals plus a
 * see-more footer. Every tap goes out through HomeAdapterItemClickListener, and an ItemClickType
 * tells the receiver how to read the data argument.
 */
package vn.telvetor.telvetor.adapter;

import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.Cache;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.config.UserConfiguration;
import vn.telvetor.telvetor.customClass.viewModule.DealSpotlight;
import vn.telvetor.telvetor.customClass.viewModule.SearchCategory;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.Banner;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.DealCollection;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.DealCollectionListResponse;
import vn.telvetor.telvetor.model.v2.response.DealSpotlightResponse;

/**
 * Home Adapter
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of the collection rows: dealCollectionIds sets how many rows exist, dealCollections
     * gives each row's name, slug and deal keys, and deals is the pool that Parser.findDeal
     * searches.
     */
    public DealCollectionListResponse dealCollectionListResponse;
    /**
     * Passed unchanged to DealSpotlight when the spotlight holder is created; nothing else here
     * reads it.
     */
    public DealSpotlightResponse dealSpotlightResponse;
    /**
     * A Fragment, not a Context: holders call context.getContext() for the category strip and for
     * the horizontal layout managers.
     */
    public Fragment context;

    /**
     * Row kinds returned by getItemViewType. TYPE_DEAL_COLLECTION (3) also equals the number of
     * rows before the first collection, and onBindViewHolder subtracts it to index
     * dealCollections.
     */
    public static final int TYPE_TOP_BANNER = 0;
    public static final int TYPE_BIZ_CATEGORY = 1;
    public static final int TYPE_DEAL_COLLECTION_HEADER = 2;
    public static final int TYPE_DEAL_COLLECTION = 3;
    public static final int TYPE_DEAL_SPOTLIGHT = 4;

    /**
     * Receives every click from all row kinds, including the nested deal lists and the banner
     * slides.
     */
    public HomeAdapterItemClickListener listener;
    /**
     * Sorted in place by banner order whenever a TopBannerViewHolder is created. The reference is
     * stored without a copy, so the caller's list is reordered as well.
     */
    public List<Banner> bannerList;

    /**
     * Stores references only and loads nothing. getItemCount reads dealCollectionListResponse on
     * every call, so that response must be set before the list is laid out.
     */
    public HomeAdapter(DealCollectionListResponse dealCollectionListResponse, List<Banner> bannerList, HomeAdapterItemClickListener listener, DealSpotlightResponse dealSpotlightResponse, Fragment context) {
        this.dealCollectionListResponse = dealCollectionListResponse;
        this.listener = listener;
        this.dealSpotlightResponse = dealSpotlightResponse;
        this.context = context;
        this.bannerList = bannerList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // Spotlight rows inflate the category layout too; DealSpotlightViewHolder empties it and
        // adds its own view. Unknown types fall back to a collection row.
        switch (viewType) {
            case TYPE_TOP_BANNER:
                holder = new TopBannerViewHolder(inflater.inflate(R.layout.item_home_new_top_slider, parent, false));
                break;
            case TYPE_BIZ_CATEGORY:
                holder = new LocalBizCategoryViewHolder(inflater.inflate(R.layout.item_home_new_biz_collection, parent, false));
                break;
            case TYPE_DEAL_COLLECTION_HEADER:
                holder = new DealCollectionHeaderViewHolder(inflater.inflate(R.layout.item_home_new_deal_collection_header, parent, false));
                break;
            case TYPE_DEAL_COLLECTION:
                holder = new DealCollectionViewHolder(inflater.inflate(R.layout.home_deal_collection_item, parent, false));
                break;
            case TYPE_DEAL_SPOTLIGHT:
                holder = new DealSpotlightViewHolder(inflater.inflate(R.layout.item_home_new_biz_collection, parent, false));
                break;
            default:
                holder = new DealCollectionViewHolder(inflater.inflate(R.layout.home_deal_collection_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtil.d("onBindViewHolder: " + position + " - " + getItemViewType(position));
        switch (getItemViewType(position)) {
            case TYPE_TOP_BANNER:
                break;
            case TYPE_BIZ_CATEGORY:
                break;
            case TYPE_DEAL_COLLECTION_HEADER:
                break;
            case TYPE_DEAL_COLLECTION:
                // Subtracting 3 from the position gives the collection index, so position 3 reads
                // dealCollections[0]. dealCollections must hold at least as many entries as
                // dealCollectionIds, which sized the list.
                final DealCollection dealCollection = dealCollectionListResponse.dealCollections.get(position - TYPE_DEAL_COLLECTION);
                DealCollectionViewHolder holder = (DealCollectionViewHolder) viewHolder;
                holder.dcNameText.setText(dealCollection.getName());
                // A title tap is tracked with the label "title"; the nested footer reports the
                // same collection as "see-more". Both send the collection slug.
                holder.dcSeemoreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SegmentHelper.trackHomeDealCollectionClicked("title", dealCollection);
                        listener.onItemClicked(ItemClickType.DEAL_COLLECTION, dealCollection.getSlug());
                    }
                });
                // Rebuilds the nested list's layout manager and adapter on every bind, so a
                // recycled holder never keeps the previous collection's deals.
                holder.setDealRv(dealCollection);
                break;
            case TYPE_DEAL_SPOTLIGHT:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows come before the collections and one after them. Example: 5 collection
        // ids give 9 rows.
        return dealCollectionListResponse.dealCollectionIds.size() + 4; //top banner, biz category, header, spotlight
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed slots are tested first, then the last position. With 5 ids (9 rows): 0 is the
        // banner, 1 the categories, 2 the header, 3 to 7 collections and 8 the spotlight. With no
        // ids the count is 4, position 3 is the spotlight, and no collection row is ever bound.
        if (position == 0) return TYPE_TOP_BANNER;
        else if (position == 1) return TYPE_BIZ_CATEGORY;
        else if (position == 2) return TYPE_DEAL_COLLECTION_HEADER;
        else if (position == getItemCount() - 1) return TYPE_DEAL_SPOTLIGHT;
        else return TYPE_DEAL_COLLECTION;
    }

    /**
     * Tells the listener what data holds: BANNER passes the Banner object, COLLECTION the category
     * position as an Integer, and DEAL_COLLECTION and DEAL a slug.
     */
    public enum ItemClickType {BANNER, COLLECTION, DEAL_COLLECTION, DEAL}

    /**
     * Single callback for every tap in the home list and its nested deal lists.
     */
    public interface HomeAdapterItemClickListener {
        void onItemClicked(ItemClickType type, Object data);
    }

    /**
     * Row for one deal collection: a name, a see-more label and a horizontal list of its deals. It
     * is an inner class so setDealRv can reach the adapter's context and response.
     */
    public class DealCollectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dc_seemore_text)
        TextView dcSeemoreText;
        @BindView(R.id.dc_name_text)
        TextView dcNameText;
        @BindView(R.id.deal_rv)
        RecyclerView dealRv;

        public DealCollectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Resolves each key from getDeals() through Parser.findDeal against the response's deal
         * pool, keeping the collection's order. It then hands the whole list to a fresh
         * HomeDealCollectionAdapter, which shows at most five.
         */
        public void setDealRv(DealCollection dealCollection) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            dealRv.setLayoutManager(layoutManager);
            List<Deal> deals = new ArrayList<>();
            for (String s : dealCollection.getDeals())
                deals.add(Parser.findDeal(dealCollectionListResponse.deals, s));
            HomeDealCollectionAdapter adapter = new HomeDealCollectionAdapter(deals, dealCollection);
            dealRv.setAdapter(adapter);
        }
    }

    /**
     * Horizontal list inside one collection row: up to MAX_ITEMS deal cells followed by one footer
     * that opens the whole collection.
     */
    class HomeDealCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Deal> model = new ArrayList<>();
        /**
         * Cap on deal cells; getItemCount adds the footer on top, so at most six cells appear.
         */
        private final int MAX_ITEMS = 5;
        private DealCollection dealCollection;

        private final int TYPE_ITEM = 0;
        private final int TYPE_FOOTER = 1;

        public HomeDealCollectionAdapter(List<Deal> model, DealCollection dealCollection) {
            this.model = model;
            this.dealCollection = dealCollection;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Only two types exist, so the default branch builds the footer.
            switch (viewType) {
                case TYPE_ITEM:
                    viewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_deal_collection_deal, parent, false));
                    break;
                default:
                    viewHolder = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_deal_collection_footer, parent, false));
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The type is chosen by holder class, not by position; getItemViewType has already put
            // the footer at the last position.
            if (viewHolder instanceof ItemViewHolder) {
                final Deal deal = model.get(position);

                // The viewed flag lives on the Deal object, so each object sends its impression
                // once however often its cell is re-bound while scrolling.
                if (!deal.isViewByUser()) {
                    deal.setViewByUser(true);
                    SegmentHelper.trackDealImpression("collection-deal", deal);
                }

                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                // Example: a discountPercentage of 30 shows "-30%".
                holder.dealDiscountPercent.setText("-" + deal.discountPercentage + "%");
                holder.dealName.setText(deal.name);
                // intValue drops any fraction before formatting, then the đ suffix is appended.
                holder.dealDiscountPrice.setText(StringHelper.getFormattedPrice(deal.getPrice().intValue()) + "đ");
                holder.dealOriginalPrice.setText(StringHelper.getFormattedPrice(deal.getOriginalPrice().intValue()) + "đ");
                // OR-ing keeps the other paint flags, and re-applying it on a recycled cell only
                // sets the same bit again.
                holder.dealOriginalPrice.setPaintFlags(holder.dealOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // Only the first photo is shown. With no photos the default image is shown.
                if (deal.getPhotos().size() > 0)
                    ImageUtil.setImage(holder.dealImage, deal.getPhotos().get(0).getMediaId(), 200, 150);
                else
                    holder.dealImage.setImageResource(R.drawable.image_e_large);
                // Tracks the click, then sends the deal slug as a DEAL item.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SegmentHelper.trackHomeDealClicked(deal);
                        listener.onItemClicked(ItemClickType.DEAL, deal.getSlug());
                    }
                });
            } else {
                // A footer tap reports the whole collection, as the row title does, but with the
                // "see-more" label.
                FooterViewHolder holder = (FooterViewHolder) viewHolder;
                holder.dealImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SegmentHelper.trackHomeDealCollectionClicked("see-more", dealCollection);
                        listener.onItemClicked(ItemClickType.DEAL_COLLECTION, dealCollection.getSlug());
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the footer. Example: 8 deals give 6 cells, with deals at
            // positions 0 to 4 and the footer at 5. 3 deals give 4 cells with the footer at 3, and
            // no deals leave only the footer.
            return (position == getItemCount() - 1) ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            // Deals beyond the fifth never get a cell here; the footer leads to the full
            // collection instead.
            return (model.size() <= MAX_ITEMS) ? model.size() + 1 : MAX_ITEMS + 1;
        }

        /**
         * Deal cell holding an image, name, discounted and original price, and discount
         * percentage, bound by ButterKnife from the cell layout.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.deal_image)
            RoundedImageView dealImage;
            @BindView(R.id.deal_discount_price)
            TextView dealDiscountPrice;
            @BindView(R.id.deal_original_price)
            TextView dealOriginalPrice;
            @BindView(R.id.deal_name)
            TextView dealName;
            @BindView(R.id.deal_discount_percent)
            TextView dealDiscountPercent;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


        /**
         * Footer cell; its deal_image id names a RelativeLayout here, which is the see-more tap
         * target.
         */
        class FooterViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.deal_image)
            RelativeLayout dealImage;


            public FooterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


    }


    /**
     * Static header row with no fields; onBindViewHolder leaves it untouched.
     */
    public class DealCollectionHeaderViewHolder extends RecyclerView.ViewHolder {

        public DealCollectionHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Hosts a SearchCategory view. The field initializer runs right after super(itemView), so the
     * strip already exists when the constructor appends it to the row's LinearLayout root.
     */
    public class LocalBizCategoryViewHolder extends RecyclerView.ViewHolder {

        SearchCategory searchCategory = new SearchCategory(context.getContext(), new SearchModuleImp() {
            @Override
            public void onDataLoaded(boolean isSuccess) {

            }

            @Override
            public void onClick(Object data) {
                // data must be an Integer position. The cast sits outside the try, so another type
                // throws here, while a failure in saving the position is only logged and the click
                // still goes on.
                int pos = (int) data;
                try {
                    UserConfiguration userConfiguration = TelveTorApplication.getUserConfiguration();
                    userConfiguration.getSearchConfiguration().setCategoryPos(pos);
                    TelveTorApplication.setUserConfiguration(userConfiguration);
                } catch (Exception e) {
                    LogUtil.e(e);
                }
                // Forwards the position as a COLLECTION click after the search configuration has
                // recorded it.
                listener.onItemClicked(ItemClickType.COLLECTION, pos);
            }
        });


        public LocalBizCategoryViewHolder(View itemView) {
            super(itemView);
            if (searchCategory != null)
                ((LinearLayout) itemView).addView(searchCategory.getMainview());
        }
    }

    /**
     * Builds the spotlight once per holder from dealSpotlightResponse as it is at creation;
     * binding never refreshes it. The inflated layout is the category layout, and removeAllViews
     * clears it before the spotlight view is added.
     */
    class DealSpotlightViewHolder extends RecyclerView.ViewHolder {

        public DealSpotlightViewHolder(View itemView) {
            super(itemView);
            DealSpotlight dealSpotlight = new DealSpotlight(context, dealSpotlightResponse, new SearchModuleImp() {
                @Override
                public void onDataLoaded(boolean isSuccess) {

                }

                @Override
                public void onClick(Object data) {
                }
            });
            ((LinearLayout) itemView).removeAllViews();
            ((LinearLayout) itemView).addView(dealSpotlight.getMainview());
        }
    }

    /**
     * Builds all slides once in the constructor. onBindViewHolder does nothing for this type, so
     * later changes to bannerList appear only in a newly created holder.
     */
    public class TopBannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.slider)
        SliderLayout slider;
        @BindView(R.id.custom_indicator)
        PagerIndicator customIndicator;

        public TopBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Hides the slider early for an empty list; the final visibility is set again after
            // the loop or in the catch.
            if (bannerList == null || bannerList.size() == 0) {
                slider.setVisibility(View.GONE);
            }

            try {
                // Sorts ascending by getOrder, and ties keep their places since Collections.sort
                // is stable. Example: orders 3, 1, 2 become slides 1, 2, 3.
                Collections.sort(bannerList, new Comparator<Banner>() {
                    @Override
                    public int compare(Banner banner, Banner banner2) {
                        return banner.getOrder() < banner2.getOrder() ? -1 : (banner.getOrder() > banner2.getOrder() ? 1 : 0);
                    }
                });
                for (final Banner banner : bannerList) {

                    // Slides use the application context from ActiveAndroid's Cache, not the
                    // fragment.
                    DefaultSliderView sliderView = new DefaultSliderView(Cache.getContext());
                    sliderView.image(banner.getImageURL()).setScaleType(BaseSliderView.ScaleType.Fit);
                    slider.addSlider(sliderView);
                    // The final loop variable lets each slide report its own Banner to the
                    // listener.
                    sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView baseSliderView) {
                            listener.onItemClicked(ItemClickType.BANNER, banner);
                        }
                    });
                }

                // The indicator is styled and attached only after all slides are added.
                customIndicator.setIndicatorStyleResource(R.drawable.ind_selected, R.drawable.ind_unselected);
                slider.setCustomIndicator(customIndicator);
                slider.setVisibility(bannerList.size() > 0 ? View.VISIBLE : View.GONE);
            } catch (Exception ex) {
                // Any exception while building slides is logged and the slider hidden, leaving an
                // empty banner row.
                LogUtil.e(ex);
                slider.setVisibility(View.GONE);
            }
        }
    }
}
