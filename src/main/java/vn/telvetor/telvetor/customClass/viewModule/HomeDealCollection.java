/*
 * Builds the home screen's deal-collection section. The constructor inflates the empty
 * home_deal_collection layout and stores the context and callback; nothing loads until getData
 * runs. getData passes a non-null response to setData, while null data, unauthorized and failure
 * all report onDataLoaded(false). setData adds one row per collection to dc_container, each with a
 * name, a see-more view and a horizontal RecyclerView driven by HomeDealCollectionAdapter. Deal
 * taps send the deal slug to callback.onClick; see-more taps, from the row or from the list
 * footer, send HDC_SEEALL followed by the collection slug.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.content.Context;
import android.graphics.Paint;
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

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.DealCollection;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.DealCollectionListResponse;

public class HomeDealCollection {
    SearchModuleImp callback;
    View mainview;
    /**
     * Prefix on the click value that opens a whole collection; for a slug "summer" the callback
     * receives this constant with "summer" appended directly.
     */
    public static final String HDC_SEEALL = "SEARCH_SUGGEST_USER_SEEMORE";
    Context context;

    public HomeDealCollection(Context context, SearchModuleImp callback) {
        // Inflated with no parent, so the caller must add getMainview() to its own layout.
        mainview = LayoutInflater.from(context).inflate(R.layout.home_deal_collection, null);
        this.callback = callback;
        this.context = context;
    }

    public View getMainview() {
        return mainview;
    }

    public void getData() {
        APIDataMethod.getHomeDealCollections(new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object dataObject) {
                if(dataObject==null){
                    callback.onDataLoaded(false);
                }else {
                    DealCollectionListResponse dealCollectionListResponse = (DealCollectionListResponse) dataObject;
                    setData(dealCollectionListResponse);
                }
            }

            @Override
            public void onUnauthorized() {
                callback.onDataLoaded(false);
            }

            @Override
            public void onFail(Throwable t) {
                callback.onDataLoaded(false);
            }
        });
    }


    /**
     * Appends rows to dc_container without clearing it first, so each call adds another full set.
     * Being public, it can also be fed a response directly, without getData.
     */
    public void setData(DealCollectionListResponse dealCollectionListResponses) {
        LayoutInflater inflater = LayoutInflater.from(context);
        try{
            // A null or empty response hides the whole section, and on this path no onDataLoaded
            // call is made.
            if(dealCollectionListResponses==null||dealCollectionListResponses.dealCollectionIds.size()==0){
               mainview.setVisibility(View.GONE);
            }else{
                LinearLayout mainContainer = (LinearLayout) mainview.findViewById(R.id.dc_container);
                for(final DealCollection dealCollection : dealCollectionListResponses.dealCollections){
                    View dealcollectionView = inflater.inflate(R.layout.home_deal_collection_item,null);
                    dealcollectionView.findViewById(R.id.dc_seemore_text).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onClick(HDC_SEEALL+dealCollection.getSlug());
                        }
                    });

                    ((TextView) dealcollectionView.findViewById(R.id.dc_name_text)).setText(dealCollection.getName());
                    RecyclerView horizontalList = (RecyclerView) dealcollectionView.findViewById(R.id.deal_rv);

                    LinearLayoutManager horizontalLayoutManagaer
                            = new LinearLayoutManager(context);
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the deals scroll
                    // sideways within each row.
                    horizontalLayoutManagaer.setOrientation(0);
                    horizontalList.setLayoutManager(horizontalLayoutManagaer);
                    List<Deal> deals = new ArrayList<>();
                    // Builds the row's list in the collection's id order, with one Parser.findDeal
                    // call per id against the response's deals.
                    for(String dealId : dealCollection.getDeals()){
                        deals.add(Parser.findDeal(dealCollectionListResponses.deals,dealId));
                    }


                    // Each row gets its own adapter carrying the collection slug, so its footer
                    // opens the right collection.
                    horizontalList.setAdapter(new HomeDealCollectionAdapter(deals,dealCollection.getSlug()));

                    mainContainer.addView(dealcollectionView);
                }

                callback.onDataLoaded(true);

            }

        }catch (Exception ex){
            // Any exception while building rows lands here; rows added before the exception stay
            // in the container.
            callback.onDataLoaded(false);
            LogUtil.e(ex);
        }
    }


    /**
     * Shows at most MAX_ITEMS deals, followed by one footer tile that opens the full collection.
     */
    class HomeDealCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Deal> model = new ArrayList<>();
        private  String dealCollectionSlug;
        private final int MAX_ITEMS = 5;
        private final int TYPE_ITEM = 0;
        private final int TYPE_FOOTER = 1;

        public HomeDealCollectionAdapter(List<Deal> data,String dcSlug) {
            this.model = data;
            this.dealCollectionSlug=dcSlug;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            // Only view type 0 (TYPE_ITEM) gets a deal card; every other type, here TYPE_FOOTER,
            // gets the footer layout.
            RecyclerView.ViewHolder vh;
            switch (viewType) {
                case 0:
                    View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_deal_collection_deal, parent, false);
                    vh = new ItemViewHolder(v1);
                    break;
                default:
                    View last = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_deal_collection_footer, parent, false);
                    vh = new FooterViewHolder(last);
                    break;
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders are recycled, so every text, image and listener is set again on each bind
            // rather than only on creation.
            if(holder instanceof ItemViewHolder){
                final Deal deal = model.get(position);
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // For a discountPercentage of 30, the badge reads "-30%".
                itemViewHolder.dealDiscountPercent.setText("-" +deal.discountPercentage+"%");
                itemViewHolder.dealName.setText(deal.name);

                itemViewHolder.dealDiscountPrice
                        .setText(
                                StringHelper.getFormattedPrice(deal.getPrice().intValue()) + "đ");
                itemViewHolder.dealOriginalPrice.setText(
                        StringHelper.getFormattedPrice(deal.getOriginalPrice().intValue()) + "đ");
                // OR keeps the existing paint flags and is harmless when a recycled view already
                // has strike-through.
                itemViewHolder.dealOriginalPrice.setPaintFlags(itemViewHolder.dealOriginalPrice.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);

                // Clearing the drawable when a deal has no photos stops a recycled card from
                // showing the previous deal's image; otherwise only the first photo is shown.
                if(deal.getPhotos().size()>0)
                ImageUtil.setImage(itemViewHolder.dealImage, deal.getPhotos().get(0).getMediaId(),1,1);
                else
                itemViewHolder.dealImage.setImageDrawable(null);

                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onClick(deal.getSlug());
                    }
                });
            }else{
                // Any holder that is not an ItemViewHolder is treated as the footer, which relies
                // on onCreateViewHolder creating only these two holder types.
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

                footerViewHolder.dealImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onClick(HDC_SEEALL+dealCollectionSlug);
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the footer: with 3 deals the count is 4 and position 3
            // is the footer, and with 8 deals positions 0–4 show deals and position 5 is the
            // footer.
            return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
        }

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

            public ItemViewHolder(View v) {
                super(v);
                // Fills the @BindView fields from v before onBindViewHolder reads them.
                ButterKnife.bind(this, v);
            }
        }
        class FooterViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.deal_image)
            RelativeLayout dealImage;
            public FooterViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }

        @Override
        public int getItemCount() {
            // Adds one slot for the footer and caps deals at MAX_ITEMS: an empty list gives 1
            // (footer only), 5 deals give 6, and 9 deals also give 6.
            return (model.size() <= MAX_ITEMS) ? model.size() + 1 : MAX_ITEMS+1;
        }
    }
}
