/*
 * Lets the user pick deal filters in three collapsible sections: deal types (any of three), one
 * price band out of four, and districts (any of twelve). onCreate loads the current choices from
 * the application's user configuration into typeConfigs, priceConfigValue and districtConfigs.
 * Every click edits that state and then calls displayData, which redraws all tick boxes and
 * section summaries from it. Only the footer's confirm path writes the state back and returns
 * RESULT_OK, while back returns RESULT_CANCELED. Per-type deal counts are fetched asynchronously
 * and shown beside the type options when they arrive.
 */
package vn.telvetor.telvetor.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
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

import com.activeandroid.Cache;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.config.UserConfiguration;
import vn.telvetor.telvetor.helper.AnimationUlti;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.model.v2.DealCount;

public class DealFilterActivity extends BaseActivity {
    @BindViews({R.id.header_0, R.id.header_1, R.id.header_2})
    RelativeLayout[] headers;
    @BindViews({R.id.content_0, R.id.content_1, R.id.content_2})
    LinearLayout[] contents;

    @BindViews({R.id.header_ind_0, R.id.header_ind_1, R.id.header_ind_2})
    ImageView[] headerIndicatiors;
    @BindViews({R.id.header_title_0, R.id.header_title_1, R.id.header_title_2})
    TextView[] headerContents;

    @BindViews({R.id.type_cb_0, R.id.type_cb_1, R.id.type_cb_2})
    View[] typeCheckboxes;
    @BindViews({R.id.tybtn_0, R.id.tybtn_1, R.id.tybtn_2})
    RelativeLayout[] typeButtons;

    @BindViews({R.id.type_pri_0, R.id.type_pri_1, R.id.type_pri_2, R.id.type_pri_3})
    View[] priceCheckboxes;
    @BindViews({R.id.typebtn_pri_0, R.id.typebtn_pri_1, R.id.typebtn_pri_2, R.id.typebtn_pri_3})
    RelativeLayout[] priceButtons;

    // type
    private ArrayList<Integer> typeConfigs;
    private String priceConfig;
    /**
     * Index of the single chosen price band, 0 to 3, matching the positions in priceCheckboxes and
     * priceButtons; onCreate also uses it to index the deal_price_value array.
     */
    private int priceConfigValue;
    // district
    @BindViews({R.id.di_0, R.id.di_1, R.id.di_2, R.id.di_3, R.id.di_4, R.id.di_5, R.id.di_6, R.id.di_7, R.id.di_8, R.id.di_9, R.id.di_10, R.id.di_11})
    LinearLayout[] districtButtons;
    /**
     * Holds the positions (0 to 11) of the ticked district buttons in the order they were ticked,
     * not sorted; typeConfigs does the same for the three type options.
     */
    private ArrayList<Integer> districtConfigs;

    @BindView(R.id.footer)
    TextView footer;

    /**
     * Indexes 0, 1 and 2 receive the set-menu, buffet and gift-card counts respectively in
     * getDealCount.
     */
    @BindViews({R.id.deal_count_0,R.id.deal_count_1,R.id.deal_count_2})
    TextView[] dealCountTextes;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_filter);
        // Binding must come before any use of the annotated fields, including the deal-count
        // callback started just below.
        ButterKnife.bind(this);

        setStatusbarColor(R.color.app_green_dark);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.loc);
        toolbar.setNavigationIcon(R.drawable.ic_action_cancel);

        // Started before the configuration is read; its callback only touches dealCountTextes, so
        // its order relative to the lines below does not matter.
        getDealCount();

        UserConfiguration userConfiguration = TelveTorApplication.getUserConfiguration();
        typeConfigs = userConfiguration.getDealConfiguration().getDealTypePos();
        priceConfigValue = userConfiguration.getDealConfiguration().getDealPricePos();
        // priceConfigValue must lie within the bounds of the deal_price_value array, or this
        // lookup throws.
        priceConfig = getResources().getStringArray(R.array.deal_price_value)[priceConfigValue];
        districtConfigs = userConfiguration.getDealConfiguration().getDealDistrictPos();

        // Listeners are attached before the first draw; displayData then brings every tick box and
        // summary in line with the loaded choices.
        setOnClick();
        displayData();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's navigation icon leaves without saving and without calling setResult,
            // so the caller gets the activity's default result, RESULT_CANCELED.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the whole screen from the three selection fields instead of patching the clicked
     * view, so each click handler only needs to change state and call this. Membership is tested
     * with indexOf(i) > -1; for example, typeConfigs [2, 0] ticks type boxes 0 and 2 and leaves
     * box 1 unticked.
     */
    private void displayData() {
        // display type
        for (int i = 0; i < typeCheckboxes.length; i++) {
            setCheckbox(typeCheckboxes[i], typeConfigs.indexOf(i) > -1);
        }

        // display price
        for (int i = 0; i < priceCheckboxes.length; i++) {
            // Radio behaviour: only the box whose index equals priceConfigValue is ticked, so with
            // priceConfigValue 2, boxes 0, 1 and 3 are unticked.
            priceCheckboxes[i].setBackground(priceConfigValue == i ? getResources().getDrawable(R.drawable.check_ticked) : getResources().getDrawable(R.drawable.check_unticked));
            priceCheckboxes[i].setTag(priceConfigValue == i);
        }

        // display district
        for (int i = 0; i < districtButtons.length; i++) {
            // The first child of each district button is taken as its tick box.
            setCheckbox(districtButtons[i].getChildAt(0), districtConfigs.indexOf(i) > -1);
        }

        headerContents[0].setText(StringHelper.getDealTypeFilter(this, typeConfigs));
        headerContents[1].setText(StringHelper.getDealPriceFilter(this, priceConfigValue));
        headerContents[2].setText(StringHelper.getDisplayDistrictFilter(this, districtConfigs));
    }

    /**
     * Stores the checked state as the view's tag alongside the ticked or unticked drawable.
     */
    private void setCheckbox(View checkbox, boolean isChecked) {
        checkbox.setTag(isChecked);
        checkbox.setBackground(isChecked ? getResources().getDrawable(R.drawable.check_ticked) : getResources().getDrawable(R.drawable.check_unticked));
    }

    private void setOnClick() {
        for (int i = 0; i < headers.length; i++) {
            // Copied into a final local so that each anonymous listener keeps its own index; the
            // changing loop variable cannot be captured.
            final int pos = i;
            headers[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderClicked(pos);
                }
            });
        }

        // set type onclick
        for (int i = 0; i < typeButtons.length; i++) {
            final int pos = i;
            typeButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean checked = typeConfigs.indexOf(pos) > -1;

                    if (checked) {
                        // Removes by the element's found index, because passing pos to remove(int)
                        // would remove whatever sits at position pos. For example, with
                        // typeConfigs [2, 0], tapping type 0 finds index 1 and leaves [2].
                        typeConfigs.remove(typeConfigs.indexOf(pos));
                    } else {
                        typeConfigs.add(pos);
                    }

                    displayData();
                }
            });
        }

        // set price onclick
        for (int i = 0; i < priceButtons.length; i++) {

            final int pos = i;
            priceButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing a band replaces the previous one; tapping the chosen band again
                    // keeps it selected.
                    priceConfigValue = pos;
                    displayData();
                }

            });
        }

        // set district onclick
        for (int i = 0; i < districtButtons.length; i++) {
            final int pos = i;
            districtButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean checked = districtConfigs.indexOf(pos) > -1;

                    if (checked) {
                        // Same removal by found index as for the type list.
                        districtConfigs.remove(districtConfigs.indexOf(pos));
                    } else {
                        districtConfigs.add(pos);
                    }

                    displayData();
                }
            });
        }
    }


    @OnClick({R.id.footer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.footer:
                // The footer acts as the confirm button.
                onConfirm();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves without writing the edited choices back to the configuration.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Writes the price, district and type choices into the deal configuration and stores it on the
     * application. It then reports the chosen price band to analytics by its value string and
     * finishes with RESULT_OK, so the caller knows the filters changed.
     */
    private void onConfirm() {
        UserConfiguration userConfiguration = TelveTorApplication.getUserConfiguration();
        userConfiguration.getDealConfiguration().setDealPricePos(priceConfigValue);
        userConfiguration.getDealConfiguration().setDealDistrictPos(districtConfigs);
        userConfiguration.getDealConfiguration().setDealTypePos(typeConfigs);

        TelveTorApplication.setUserConfiguration(userConfiguration);

        int pos = userConfiguration.getDealConfiguration().getDealPricePos();
        SegmentHelper.trackFilterDeal(StringHelper.getDealPriceValue(Cache.getContext(), pos));

        setResult(RESULT_OK);
        finish();
    }


    private void onHeaderClicked(int index) {

        // Current visibility decides the direction: a visible section collapses and any other
        // expands, so each tap toggles the section and swaps its indicator icon.
        if (contents[index].getVisibility() == View.VISIBLE) {
            // hide
            Picasso.with(this).load(R.drawable.ic_expand_less).into(headerIndicatiors[index]);
            AnimationUlti.collapse(contents[index]);
        } else {
            // show
            Picasso.with(this).load(R.drawable.ic_expand_more).into(headerIndicatiors[index]);
            AnimationUlti.expand(contents[index]);
        }
    }

    private void getDealCount(){

        APIDataMethod.getDealCount(new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {
                try{
                    DealCount dealCount = (DealCount) data;
                    // A count of zero or less clears the label instead of showing "(0)"; for
                    // example, a buffet count of 7 shows "(7)".
                    if (dealCount.getSetMenu()>0){
                        dealCountTextes[0].setText("("+dealCount.getSetMenu()+")");
                    }else {
                        dealCountTextes[0].setText("");
                    }
                    if (dealCount.getBuffet()>0){
                        dealCountTextes[1].setText("("+dealCount.getBuffet()+")");
                    }else {
                        dealCountTextes[1].setText("");
                    }
                    if (dealCount.getGiftCard()>0){
                        dealCountTextes[2].setText("("+dealCount.getGiftCard()+")");
                    }else {
                        dealCountTextes[2].setText("");
                    }

                }catch (Exception ex){
                    // Data that is not a DealCount fails the cast before any label is set and is
                    // only logged.
                    LogUtil.e(ex);
                }
            }

            @Override
            public void onUnauthorized() {

            }

            @Override
            public void onFail(Throwable error) {
                // Failures are only logged, and the count labels are left as they were.
                LogUtil.e(error);
            }
        });
    }

}
