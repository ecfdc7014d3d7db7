/*
 * Builds an accordion list of business locations inside an inflated item_brand layout.
 * onDataLoaded replaces the stored LocalBiz list, rebuilds one ViewItem row per entry in the
 * container, and expands the first row. Each ViewItem shows the address, the phone numbers and a
 * static map image. Clicking its name collapses other expanded rows and toggles its own, the map
 * button opens a geo: intent, and the phone text opens the dialer. localBizs and viewItemList are
 * kept in the same order, and a row finds its own index by looking up its LocalBiz in localBizs.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.AnimationUlti;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.LocalBiz;

public class DealBrand {

    View mainview;

    /**
     * Holds the rows in the same order as localBizs, because onClick pairs the two lists by index.
     */
    private List<ViewItem> viewItemList = new ArrayList<>();

    private LinearLayout mainContainer;

    Context context;
    SearchModuleImp callback;

    private List<LocalBiz> localBizs = new ArrayList<>();

    public DealBrand(SearchModuleImp callback, Context context){
        this.callback = callback;
        this.context = context;
        mainview = LayoutInflater.from(context).inflate(R.layout.item_brand,null);
        mainContainer = (LinearLayout) mainview.findViewById(R.id.container);
    }

    public View getMainview() {
        return mainview;
    }

    /**
     * A null list throws at the size log and is caught, which leaves the previous rows in place.
     * An empty list clears the container and expands nothing. A row whose constructor failed is
     * still added, since ViewItem catches its own exceptions.
     */
    public void onDataLoaded(List<LocalBiz> newLocalBizs){

        try {
            LogUtil.d("onDataLoaded: "+ newLocalBizs.size());

            localBizs.clear();
            localBizs.addAll(newLocalBizs);

            viewItemList.clear();
            mainContainer.removeAllViews();

            for (LocalBiz localBiz : newLocalBizs){
                View mainView = LayoutInflater.from(context).inflate(R.layout.item_brand_biz,null);
                ViewItem viewItem = new ViewItem(mainView,localBiz);
                mainContainer.addView(viewItem.getMainView());
                viewItemList.add(viewItem);
            }

            // Only the first row starts open; with three entries, rows 1 and 2 stay collapsed.
            if (viewItemList.size()>0){
                viewItemList.get(0).expandContent();
            }


        }catch (Exception e){
            LogUtil.e(e);
        }
    }

    public class ViewItem {
        @BindView(R.id.biz_name_ind)
        ImageView bizNameInd;

        @BindView(R.id.biz_name_text)
        TextView bizNameText;

        @BindView(R.id.biz_name_btn)
        LinearLayout bizNameBtn;

        @BindView(R.id.biz_map_img)
        ImageView bizMapImg;

        @BindView(R.id.biz_lead_to_map_btn)
        LinearLayout bizLeadToMapBtn;

        @BindView(R.id.biz_content_container)
        LinearLayout bizContentContainer;

        @BindView(R.id.biz_phone_text)
        TextView bizPhoneText;

        View mainView;

        LocalBiz localBiz;

        public View getMainView() {
            return mainView;
        }

        public ViewItem(View mainView, LocalBiz localBiz){
            try {
                this.mainView = mainView;
                this.localBiz = localBiz;
                ButterKnife.bind(this,mainView);
                // The tag holds the row's expanded state as a Boolean. onClick casts it to
                // boolean, so it has to be set before any click arrives.
                bizNameInd.setTag(false);

                bizNameText.setText(localBiz.getAddress());

                // getDistrict must not be null, or the constructor throws and the exception is
                // caught. An empty district keeps only the address; otherwise, for address "A" and
                // district "B", the text becomes "A, B".
                if (!localBiz.getDistrict().equals("")){
                    bizNameText.setText(localBiz.getAddress()+", "+ localBiz.getDistrict());
                }

                bizPhoneText.setText(StringHelper.getStringFromStringArray(localBiz.getPhoneNumbers()));
                // Blank phone text, including text that is only whitespace, hides the view, so the
                // row shows no empty phone line.
                if (bizPhoneText.getText().toString().trim().equals("")){
                    bizPhoneText.setVisibility(View.GONE);
                }

                // Coordinate element 1 goes in the first argument and element 0 in the second,
                // which is the same order the map button passes to onLocationBtnClicked.
                Picasso.with(context)
                        .load(StringHelper.buildStaticMapImageUrl(""+ String.valueOf(localBiz.getLocation().getCoordinates().get(1)), ""+ String.valueOf(localBiz.getLocation().getCoordinates().get(0))))
                        .into(bizMapImg);

                // Rows start collapsed. The tag is also set right after binding, so it is not null
                // if the constructor throws partway.
                bizNameInd.setTag(false);

            }catch (Exception e){
                LogUtil.e(e);
            }
        }

        /**
         * Sets the tag first so onClick sees the row as expanded, then swaps the button
         * background, animates the content open and changes the arrow. colapseContent does the
         * reverse with the collapsed drawables.
         */
        public void expandContent(){
            bizNameInd.setTag(true);
            bizNameBtn.setBackground(context.getResources().getDrawable(R.drawable.background_white_clicked_grey_4));
            AnimationUlti.expand(bizContentContainer);
            bizNameInd.setImageResource(R.drawable.arr_expand);
        }

        public void colapseContent(){
            bizNameInd.setTag(false);
            bizNameBtn.setBackground(context.getResources().getDrawable(R.drawable.background_grey_3_clicked_grey_4));
            AnimationUlti.collapse(bizContentContainer);
            bizNameInd.setImageResource(R.drawable.arr_collapse);
        }

        @OnClick(value = {R.id.biz_name_btn, R.id.biz_lead_to_map_btn, R.id.biz_phone_text})
        public void onClick(View view){
            switch (view.getId()){
                case R.id.biz_name_btn:
                    // Collapses each expanded row except the one at this row's index, which is the
                    // position indexOf returns for its LocalBiz in localBizs.
                    for (int i =0;i<viewItemList.size();i++){
                        if (localBizs.indexOf(localBiz) != i && (boolean) viewItemList.get(i).bizNameInd.getTag()){
                            viewItemList.get(i).colapseContent();
                        }
                    }
                    if ((boolean) bizNameInd.getTag()){
                        colapseContent();
                    }else {
                        expandContent();
                    }
                    break;
                case R.id.biz_lead_to_map_btn:
                    onLocationBtnClicked(""+ String.valueOf(localBiz.getLocation().getCoordinates().get(1)), ""+ String.valueOf(localBiz.getLocation().getCoordinates().get(0)), localBiz.getName());
                    break;
                case R.id.biz_phone_text:
                    try {
                        Intent intent = new Intent("android.intent.action.DIAL");
                        // All phone numbers, joined by getStringFromStringArray, form a single
                        // tel: URI. ACTION_DIAL only opens the dialer with the number filled in;
                        // it does not place the call.
                        intent.setData(Uri.parse("tel:"+ StringHelper.getStringFromStringArray(localBiz.getPhoneNumbers())));
                        context.startActivity(intent);
                    }catch (Exception e){
                        LogUtil.e(e);
                    }
                    break;
            }
        }

        private void onLocationBtnClicked(String lattidue, String longitude, String title){
            // For example, lat "10.77", lon "106.70" and title "A" give
            // "geo:10.77,106.70?q=10.77,106.70(A)". The title is URI-encoded.
            Uri gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH, "geo:%s,%s?q=%s,%s(%s)",lattidue, longitude, lattidue, longitude,Uri.encode(title)));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Google Maps is preferred. If it is absent, any app handling geo: takes the intent,
            // and ActivityNotFoundException is logged if there is none.
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(mapIntent);
            }else {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, gmmIntentUri);
                try {
                    context.startActivity(intent);
                }catch (ActivityNotFoundException e){
                    LogUtil.e(e);
                }
            }
        }
    }
}
