/*
 * Shows a four-section search filter screen (category, districts, price, utilities) and edits the
 * search configuration taken from the application as the user taps options. onCreate binds the
 * views, reads the configuration, draws the current choices through the set*Filter methods, and
 * only then wires the click listeners, because the district rows are created while drawing. Each
 * tap changes the configuration and then redraws that section's ticks and header summary from it,
 * so the configuration, not the views, holds the state. The filter button stores the configuration
 * back in the application and returns RESULT_OK, while the home arrow just finishes.
 */
package vn.telvetor.telvetor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.config.UserConfiguration;
import vn.telvetor.telvetor.helper.AnimationUlti;
import vn.telvetor.telvetor.helper.StringHelper;

/**
 * Lets the user pick the search filter criteria
 */
public class SearchFilterActivity extends BaseActivity {

    /**
     * Search settings read from the application's user configuration in onCreate; every click
     * handler edits this object directly and onConfirm hands it back.
     */
    private UserConfiguration.SearchConfiguration configuration;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.district_container)
    GridLayout districtContainer;

    /**
     * Section headers: tapping header j toggles contents[j] and swaps headerIndicators[j];
     * headerTexts index 0 shows the category, 1 the districts, 2 the price and 3 the utilities.
     */
    @BindViews({R.id.header_1, R.id.header_2, R.id.header_3, R.id.header_4})
    View[] headers;

    @BindViews({R.id.header_title_1, R.id.header_title_2, R.id.header_title_3, R.id.header_title_4})
    TextView[] headerTexts;

    @BindViews({R.id.header_ind_1, R.id.header_ind_2, R.id.header_ind_3, R.id.header_ind_4})
    ImageView[] headerIndicators;

    @BindViews({R.id.content_1, R.id.content_2, R.id.content_3, R.id.content_4})
    View[] contents;

    /**
     * Not bound from the layout: setDistrictFilter fills it with one inflated row per district of
     * the current city, so its length follows that city's district array; child 0 of each row is
     * the tick view and child 1 the label.
     */
    LinearLayout[] filterDistrictBtns;

    /**
     * Category buttons and their tick views share indices 0 to 7, which are also the category
     * position kept in the configuration and the index into the category string array.
     */
    @BindViews({R.id.cat_1, R.id.cat_2, R.id.cat_3, R.id.cat_4, R.id.cat_5, R.id.cat_6, R.id.cat_7, R.id.cat_8})
    View[] filterCatBtns;

    @BindViews({R.id.cat_1_pri, R.id.cat_2_pri, R.id.cat_3_pri, R.id.cat_4_pri, R.id.cat_5_pri, R.id.cat_6_pri, R.id.cat_7_pri, R.id.cat_8_pri})
    View[] filterCatPris;

    /**
     * Price rows and tick views use indices 0 to 3, matching the single price position and the
     * deal_price string array.
     */
    @BindViews({R.id.typebtn_pri_0, R.id.typebtn_pri_1, R.id.typebtn_pri_2, R.id.typebtn_pri_3})
    RelativeLayout[] filterPriceBtns;

    @BindViews({R.id.type_pri_0, R.id.type_pri_1, R.id.type_pri_2, R.id.type_pri_3})
    View[] filterPricePris;

    /**
     * Utility buttons and tick views use indices 0 to 9, the values kept in the configuration's
     * util position list.
     */
    @BindViews({R.id.uti_1, R.id.uti_2, R.id.uti_3, R.id.uti_4, R.id.uti_5, R.id.uti_6, R.id.uti_7, R.id.uti_8, R.id.uti_9, R.id.uti_10})
    View[] filterUtilBtns;

    @BindViews({R.id.uti_1_pri, R.id.uti_2_pri, R.id.uti_3_pri, R.id.uti_4_pri, R.id.uti_5_pri, R.id.uti_6_pri, R.id.uti_7_pri, R.id.uti_8_pri, R.id.uti_9_pri, R.id.uti_10_pri})
    View[] filterUtilPris;

    @BindView(R.id.filterbtn)
    View filterBtn;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        // Has to follow setContentView so the annotated fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        UserConfiguration userConfiguration = TelveTorApplication.getUserConfiguration();
        configuration = userConfiguration.getSearchConfiguration();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.loc);
        toolbar.setNavigationIcon(R.drawable.ic_action_cancel);
        // setInitialData must come before setOnclick, because setOnclick loops over
        // filterDistrictBtns, which stays null until setDistrictFilter creates it.
        setInitialData();
        setOnclick();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        // The home arrow finishes without calling setResult or storing the configuration back in
        // the application, unlike onConfirm.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Init data for the view
     */
    private void setInitialData() {
        // category
        setCategoryFilter();

        // districts
        setDistrictFilter();

        // utilities
        setUtilFilter();

        // deal price
        setPriceFilter();
    }

    /**
     * Redraws the category section from the single stored position, where -1 means no category.
     * Example: position 3 ticks only the fourth view and the header shows entry 3 of the category
     * array; position -1 unticks all eight and blanks the header.
     */
    private void setCategoryFilter() {
        // category
        if (configuration.getCategoryPos() == -1) {
            headerTexts[0].setText("");
            for (int i = 0; i < filterCatPris.length; i++) {
                filterCatPris[i].setBackground(getResources().getDrawable(R.drawable.check_unticked));
            }
        } else {
            for (int i = 0; i < filterCatPris.length; i++) {
                boolean isChecked = false;
                if (configuration.getCategoryPos() == i) {
                    isChecked = true;
                }
                filterCatPris[i].setBackground(
                        isChecked ? getResources().getDrawable(R.drawable.check_ticked) : getResources().getDrawable(R.drawable.check_unticked));
                // The tag keeps the tick state as a Boolean next to the drawable.
                filterCatPris[i].setTag(isChecked);
            }
            // The stored position indexes the category string array directly, so it has to lie
            // within that array.
            headerTexts[0].setText(getResources().getStringArray(R.array.category)[configuration.getCategoryPos()]);
        }
    }

    /**
     * Builds the district rows for the current city and ticks those whose index is in the district
     * position list. The city is compared with the first four entries of the cities array; any
     * other city keeps the Hanoi array assigned at the declaration. Each call inflates and adds a
     * fresh set of rows to the grid, so redraws after a tap go through
     * updateDistrictFilterAfterClicked, which only restyles the existing rows.
     */
    private void setDistrictFilter() {
        // districts
        String[] districts = getResources().getStringArray(R.array.district_hanoi);
        String[] cities = getResources().getStringArray(R.array.cities);
        if (TelveTorApplication.getCurrentCity().equals(cities[0])) {
            districts = getResources().getStringArray(R.array.district_hanoi);
        } else if (TelveTorApplication.getCurrentCity().equals(cities[1])) {
            districts = getResources().getStringArray(R.array.district_hochiminh);
        } else if (TelveTorApplication.getCurrentCity().equals(cities[2])) {
            districts = getResources().getStringArray(R.array.district_hue);
        } else if (TelveTorApplication.getCurrentCity().equals(cities[3])) {
            districts = getResources().getStringArray(R.array.district_haiphong);
        }

        filterDistrictBtns = new LinearLayout[districts.length];


        // Stored district positions are indices into this city's array, so row i stands for
        // districts[i].
        for (int i = 0; i < districts.length; i++) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_district, null);
            ((TextView) ll.getChildAt(1)).setText(districts[i]);
            filterDistrictBtns[i] = ll;
            districtContainer.addView(ll);
        }
        for (int i = 0; i < filterDistrictBtns.length; i++) {
            boolean isChecked = configuration.getDistrictPos().contains(i);
            filterDistrictBtns[i].getChildAt(0).setBackground(
                    isChecked ? getResources().getDrawable(R.drawable.check_ticked) : getResources().getDrawable(R.drawable.check_unticked));
            filterDistrictBtns[i].getChildAt(0).setTag(isChecked);
        }
        // The header summary comes from StringHelper, built from the selected district positions.
        headerTexts[1].setText(StringHelper.getDisplayDistrictFilter(this, configuration.getDistrictPos()));
    }

    /**
     * Restyles the existing district rows and the header after a tap without inflating new rows;
     * it does nothing if setDistrictFilter has not yet created them.
     */
    private void updateDistrictFilterAfterClicked(){
        if(filterDistrictBtns!=null){
            for (int i = 0; i < filterDistrictBtns.length; i++) {
                boolean isChecked = configuration.getDistrictPos().contains(i);
                filterDistrictBtns[i].getChildAt(0).setBackground(
                        isChecked ? getResources().getDrawable(R.drawable.check_ticked) : getResources().getDrawable(R.drawable.check_unticked));
                filterDistrictBtns[i].getChildAt(0).setTag(isChecked);
            }
            headerTexts[1].setText(StringHelper.getDisplayDistrictFilter(this, configuration.getDistrictPos()));
        }

    }

    /**
     * Ticks each utility view whose index is in the util position list and refreshes header 3; it
     * only restyles the views, so it can be rerun after every tap.
     */
    private void setUtilFilter() {
        // utilities
        for (int i = 0; i < filterUtilPris.length; i++) {
            boolean isChecked = configuration.getUtilPos().contains(i);
            filterUtilPris[i].setBackground(
                    isChecked ? getResources().getDrawable(R.drawable.check_ticked) : getResources().getDrawable(R.drawable.check_unticked));
            filterUtilPris[i].setTag(isChecked);
        }
        headerTexts[3].setText(StringHelper.getDisplayUtilFilter(this, configuration.getUtilPos()));
    }

    /**
     * Unticks all four price views, then ticks the one at the stored price position and shows the
     * matching deal_price entry; taps only set the position to 0 to 3, so a price can be changed
     * but never cleared.
     */
    private void setPriceFilter() {
        for (int i = 0; i < filterPricePris.length; i++) {
            filterPricePris[i].setBackground(getResources().getDrawable(R.drawable.check_unticked));
        }
        filterPricePris[configuration.getPricePos()].setBackground(getResources().getDrawable(R.drawable.check_ticked));
        headerTexts[2].setText(getResources().getStringArray(R.array.deal_price)[configuration.getPricePos()]);
    }

    /**
     * Wires the listeners for all five groups; each listener captures its loop index in a final
     * copy because an anonymous class can only use effectively final locals.
     */
    private void setOnclick() {
        for (int j = 0; j < headers.length; j++) {
            final int finalJ = j;
            headers[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderClicked(finalJ);
                }
            });
        }
        for (int k = 0; k < filterCatBtns.length; k++) {
            final int finalK = k;
            filterCatBtns[k].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected category clears it to -1, and any other tap selects
                    // that category. Example: with position 2, tapping 2 gives -1, and tapping 5
                    // gives 5.
                    if (finalK == configuration.getCategoryPos()) {
                        configuration.setCategoryPos(-1);
                    } else {
                        configuration.setCategoryPos(finalK);
                    }
                    setCategoryFilter();
                }
            });
        }
        for (int l = 0; l < filterDistrictBtns.length; l++) {
            final int finalL = l;
            filterDistrictBtns[l].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove is given the list position found by indexOf, not finalL itself, so
                    // the district number is removed as a value. Example: list [4, 1], tap
                    // district 1, indexOf gives 1 and the list becomes [4]; tapping district 7
                    // instead gives [4, 1, 7].
                    boolean isContained = configuration.getDistrictPos().indexOf(finalL) > -1;
                    if (isContained) {
                        configuration.getDistrictPos().remove(configuration.getDistrictPos().indexOf(finalL));
                    } else {
                        configuration.getDistrictPos().add(finalL);
                    }
                    updateDistrictFilterAfterClicked();
                }
            });
        }
        for (int m = 0; m < filterUtilBtns.length; m++) {
            final int finalM = m;
            filterUtilBtns[m].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same add-or-remove toggle as the district list, applied to utility
                    // positions, with remove again taking the position found by indexOf.
                    boolean isContained = configuration.getUtilPos().indexOf(finalM) > -1;
                    if (isContained) {
                        configuration.getUtilPos().remove(configuration.getUtilPos().indexOf(finalM));
                    } else {
                        configuration.getUtilPos().add(finalM);
                    }
                    setUtilFilter();
                }
            });
        }
        for (int n = 0; n < filterPriceBtns.length; n++) {
            final int finalN = n;
            filterPriceBtns[n].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Price is a single choice: tapping the selected price sets the same value
                    // again and keeps it ticked.
                    configuration.setPricePos(finalN);
                    setPriceFilter();
                }
            });
        }

    }

    /**
     * Sets the Boolean tag and the ticked or unticked drawable of one tick view.
     */
    private void setCheckbox(View view, boolean isChecked) {
        view.setTag(isChecked);
        view.setBackground(
                isChecked ? getResources().getDrawable(R.drawable.check_ticked) : getResources().getDrawable(R.drawable.check_unticked));
    }

    /**
     * Chooses by the section's visibility at tap time: a visible section collapses and its
     * indicator gets ic_expand_less, otherwise the section expands and the indicator gets
     * ic_expand_more.
     */
    private void onHeaderClicked(int index) {
        if (contents[index].getVisibility() == View.VISIBLE) {
            Picasso.with(this).load(R.drawable.ic_expand_less).into(headerIndicators[index]);
            AnimationUlti.collapse(contents[index]);

        } else {
            Picasso.with(this).load(R.drawable.ic_expand_more).into(headerIndicators[index]);
            AnimationUlti.expand(contents[index]);
        }
    }

    /**
     * Receives taps on the filter button, which the binding class attaches to R.id.filterbtn
     * through a debouncing listener.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filterbtn:
                onConfirm();
                break;
        }
    }

    /**
     * Puts the edited configuration into the application's user configuration and stores that
     * back, then returns RESULT_OK to the caller and closes the screen.
     */
    private void onConfirm() {
        UserConfiguration userConfiguration = TelveTorApplication.getUserConfiguration();
        userConfiguration.setSearchConfiguration(configuration);
        TelveTorApplication.setUserConfiguration(userConfiguration);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
