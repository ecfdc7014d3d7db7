/*
 * Builds a titled section listing deals for the search screen. The constructor inflates the
 * section and falls back to the application context when none is given. setData then rebuilds the
 * rows, creating one ItemViewHolder per deal, which inflates a row layout and binds its fields. A
 * tap on a row passes its Deal to callback. A Deal whose viewed flag is still false is reported as
 * an impression and then flagged.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.FontText;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;

public class SearchSuggestionDeal {
    /**
     * Sent to callback when the see-more button is tapped.
     */
    public static final String SEARCH_SUGGEST_DEAL_SEEMORE = "SEARCH_SUGGEST_DEAL_SEEMORE";
    public static final String SEARCH_SUGGEST_DEAL = "SEARCH_SUGGEST_DEAL";
    Context context;
    View mainview;
    SearchModuleImp callback;
    private LoginResponse user;
    private List<Deal> dealList;

    public SearchSuggestionDeal(Context context, SearchModuleImp callback) {
        // With a null context the application context is used, so inflation and string lookups
        // still work; ItemViewHolder also inflates with this field.
        if(context==null){

            this.context= TelveTorApplication.get();
        }else this.context = context;
        mainview = LayoutInflater.from(this.context).inflate(R.layout.search_result_module, null);

        this.callback = callback;
    }

    public View getMainview() {
        return mainview;
    }


    public void setData(List<Deal> list) {
        try {

            // Stored even when null or empty, replacing any earlier list.
            dealList = list;
            // Null or empty input hides the whole section, and rows from a previous call stay in
            // the hidden container.
            if (list==null||list.size()==0) {
                mainview.setVisibility(View.GONE);
            } else {
                FontText title_txt = (FontText) mainview.findViewById(R.id.title);
                LinearLayout content = (LinearLayout) mainview.findViewById(R.id.contentLayout);
                TextView seemoreBtn = (TextView) mainview.findViewById(R.id.seemoreBtn);
                title_txt.setText(context.getString(R.string.dia_diem));

                if (list.size() == 0) mainview.setVisibility(View.GONE);
                else {

                    mainview.setVisibility(View.VISIBLE);
                    // Overwrites the title set just above with the count, e.g. three deals give "3
                    // " followed by the uu_dai string.
                    title_txt.setText(list.size()+" "+context.getString(R.string.uu_dai));

                    seemoreBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onClick(SEARCH_SUGGEST_DEAL_SEEMORE);
                        }
                    });
                    // The listener is attached but the button is hidden, so see-more cannot be
                    // tapped in this section.
                    seemoreBtn.setVisibility(View.GONE);
                    // Clearing first makes repeated setData calls replace the rows instead of
                    // appending to them.
                    content.removeAllViews();

                    for (final Deal deal : list) {


                        // The flag lives on the Deal object, so calling setData again with the
                        // same instances does not report them again.
                        if(!deal.isViewByUser()){
                            deal.setViewByUser(true);
                            SegmentHelper.trackDealImpression("search-deal",deal);
                        }


                        ItemViewHolder holder=new ItemViewHolder();
                        // Only the first photo is shown, and only when the list is non-empty;
                        // otherwise the row keeps its layout's image.
                        if(deal.getPhotos().size()>0)
                            ImageUtil.setSquareImage(holder.dealImage, deal.getPhotos().get(0).getMediaId(), 70);
                        holder.dealName.setText(deal.getName());
                        // intValue drops any fraction before formatting, and the currency sign is
                        // appended afterwards.
                        holder.dealPrice.setText(StringHelper.getFormattedPrice(deal.getPrice().intValue()) + "đ");
                        holder.dealOriginalPrice.setText(StringHelper.getFormattedPrice(deal.getOriginalPrice().intValue()) + "đ");
                        // OR-ing keeps the existing paint flags and adds the strike-through.
                        holder.dealOriginalPrice.setPaintFlags(holder.dealOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.dealNumOfBuyer.setText(deal.getVouchersSold() + " " + context.getString(R.string.nguoi_da_mua));


                        //follow_button
                        holder.followbtnImg.setVisibility(View.GONE);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                callback.onClick(deal);
                            }
                        });


                        content.addView(holder.itemView);

                    }

                }
            }
        }catch (Exception ex){

            // Any exception stops filling at that point and is only logged, so rows added before
            // it remain.
            LogUtil.e(ex);
        }


    }


    /**
     * Inner rather than static, because the constructor inflates with the outer class's context.
     */
    public class ItemViewHolder {
        @BindView(R.id.deal_image)
        RoundedImageView dealImage;
        @BindView(R.id.deal_name)
        TextView dealName;

        @BindView(R.id.deal_price)
        TextView dealPrice;
        @BindView(R.id.deal_original_price)
        TextView dealOriginalPrice;


        @BindView(R.id.deal_num_of_buyer)
        TextView dealNumOfBuyer;

        @BindView(R.id.followbtn_img)
        ImageView followbtnImg;
        @BindView(R.id.follow_btn)
        LinearLayout followBtn;
        View itemView;

        public ItemViewHolder() {
             itemView= LayoutInflater.from(context).inflate(R.layout.item_deal_used, null);
            // Binding right after inflating fills the annotated fields, so setData can use them as
            // soon as the holder exists.
            ButterKnife.bind(this, itemView);
        }
    }
}
