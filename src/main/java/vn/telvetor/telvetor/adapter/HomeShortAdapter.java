/*
 * Feeds a two-row RecyclerView: position 0 shows an image slider built from the banner list, and
 * every later position shows a category picker. Both holders do all their setup in their
 * constructors, so onBindViewHolder only logs. Banner taps and category picks go to the shared
 * listener, with the banner object or the picked position as the value. A category pick also
 * stores its position in the user configuration first. The banner list is sorted in place when a
 * banner holder is created, so the order of the caller's list changes too.
 */
package vn.telvetor.telvetor.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.Cache;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.config.UserConfiguration;
import vn.telvetor.telvetor.customClass.viewModule.SearchCategory;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.Banner;

public class HomeShortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_TOP_BANNER = 0;
    public static final int TYPE_BIZ_CATEGORY = 1;

    /**
     * Read and sorted in place by each new TopBannerViewHolder; a null or empty list hides the
     * slider.
     */
    public List<Banner> bannerList;

    /**
     * Must be non-null by the time a banner or category is tapped, since both click paths call it
     * directly.
     */
    public HomeAdapterItemClickListener listener;

    /**
     * Its getContext() supplies the context for the SearchCategory built by each category holder.
     */
    public Fragment context;

    public HomeShortAdapter(List<Banner> bannerList, HomeAdapterItemClickListener listener, Fragment context) {
        this.listener = listener;
        this.context = context;
        this.bannerList = bannerList;
    }

    public enum ItemClickType {BANNER, COLLECTION, DEAL_COLLECTION, DEAL}

    public interface HomeAdapterItemClickListener {
        void onItemClicked(ItemClickType types, Object value);
    }

    /**
     * Any view type other than the two codes falls through the switch, and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater vi = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_TOP_BANNER:
                v = vi.inflate(R.layout.item_home_new_top_slider, parent, false);
                viewHolder = new TopBannerViewHolder(v);
                break;

            case TYPE_BIZ_CATEGORY:
                v = vi.inflate(R.layout.item_home_new_biz_collection, parent, false);
                viewHolder = new LocalBizCategoryViewHolder(v);
                break;

        }
        return viewHolder;
    }

    /**
     * Binding only logs, since each holder fills its views once in its constructor; a recycled
     * holder keeps whatever it built then.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        LogUtil.d("onBindViewHolder: " + position + " - " + getItemViewType(position));
        switch (getItemViewType(position)) {
            case TYPE_TOP_BANNER:
                break;
        }
    }

    /**
     * Fixed at two rows, the banner slider and one category row, whatever the size of the banner
     * list.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Position 0 maps to the banner type and any other position maps to the category type; with a
     * count of 2, only position 1 reaches the default.
     */
    @Override
    public int getItemViewType(int pos) {
        int type;
        switch (pos) {
            case 0:
                type = TYPE_TOP_BANNER;
                break;

            default:
                type = TYPE_BIZ_CATEGORY;
                break;
        }
        return type;
    }

    /////////////////////////////////////////////////////////////
    //  TOP BANNER VIEW HOLDER
    public class TopBannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.slider)
        SliderLayout slider;

        @BindView(R.id.custom_indicator)
        PagerIndicator customIndicator;

        /**
         * Binds the views first, then builds one slide per banner in ascending order. If the list
         * is null or empty, or any step throws, the slider is hidden instead.
         */
        public TopBannerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // empty
            if (bannerList == null || bannerList.size() == 0) {
                slider.setVisibility(View.GONE);
                return;
            }
            try {
                // sort banner
                Collections.sort(bannerList, new Comparator<Banner>() {
                    @Override
                    public int compare(final Banner object1, final Banner object2) {
                        // Sorts ascending by getOrder, and equal orders compare as 0. For orders
                        // 3, 1, 3 the result is 1, 3, 3, with the two 3s kept in their earlier
                        // order because Collections.sort is stable.
                        if (object1.getOrder() < object2.getOrder()) { // sort by order
                            return -1;
                        } else return object1.getOrder() > object2.getOrder() ? 1 : 0;
                    }
                });

                // bind banner
                for (final Banner banner : bannerList) {
                    // Each slide is built with the context held by ActiveAndroid's Cache, not the
                    // holder's view context.
                    TextSliderView textSliderView = new TextSliderView(Cache.getContext());
                    textSliderView.image(banner.getImageURL()).setScaleType(BaseSliderView.ScaleType.Fit);
                    slider.addSlider(textSliderView);
                    textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView baseSliderView) {
                            // The final loop variable lets each slide's listener report its own
                            // banner.
                            listener.onItemClicked(ItemClickType.BANNER, banner);
                        }
                    });
                }
                // fix custom indicator
                customIndicator.setIndicatorStyleResource(R.drawable.ind_selected, R.drawable.ind_unselected);
                // The indicator comes from the holder layout and is styled before the slider is
                // told to use it.
                slider.setCustomIndicator(customIndicator);
                slider.setVisibility(View.VISIBLE);
            } catch (Exception e2) {
                LogUtil.e(e2);
                slider.setVisibility(View.GONE);
            }
        }
    }

    /////////////////////////////////////////////////////////////
    //  BIZ CATEGORY VIEW HOLDER
    public class LocalBizCategoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Built as a field initializer, so it already exists when the constructor body runs. It
         * takes the fragment's getContext() at the moment the holder is created.
         */
        SearchCategory searchCategory = new SearchCategory(context.getContext(), new SearchModuleImp() {
            @Override
            public void onClick(Object o) {
                // The picker passes the chosen position as a boxed Integer; any other type makes
                // this cast throw.
                int pos = (int) o;
                // Saving the position is best effort: a failure is logged, and the listener below
                // is still called.
                try {
                    // set position on user config and save
                    UserConfiguration userConfiguration = TelveTorApplication.getUserConfiguration();
                    // The configuration is fetched, changed and passed back to
                    // setUserConfiguration so the new position is stored.
                    userConfiguration.getSearchConfiguration().setCategoryPos(pos);
                    TelveTorApplication.setUserConfiguration(userConfiguration);
                } catch (Exception e) {
                    LogUtil.e(e);
                }
                // call back to listener
                listener.onItemClicked(ItemClickType.COLLECTION, pos);
            }

            @Override
            public void onDataLoaded(boolean b) {

            }
        });

        /**
         * Appends the picker's view to the inflated root, which must be a LinearLayout for the
         * cast to succeed.
         */
        public LocalBizCategoryViewHolder(View v) {
            super(v);
            if (searchCategory != null)
                ((LinearLayout) v).addView(searchCategory.getMainview());
        }
    }

}
