/*
 * Fills the detail tab of a business screen from a LocalBiz. After onCreateView inflates and binds
 * the layout, the BizLoadedImp callback onDataLoaded stores the business and loads a static map
 * image. It also fills the address, city, phones, opening hours and average price, and rebuilds
 * the serves and utilities lists. onClick reads the stored biz field, so the map link works only
 * after data has been loaded; the change-info button only shows a toast.
 */
package vn.telvetor.telvetor.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.Locale;

import org.apmem.tools.layouts.FlowLayout;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.LocalbizDetailActivityNew;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.LocalBiz;

public class BizDetail_DetailFragment extends Fragment implements LocalbizDetailActivityNew.BizLoadedImp {

    @BindView(R.id.biz_map)
    ImageView bizMap;
    @BindView(R.id.biz_lead_to_map_text)
    TextView bizLeadToMapText;
    @BindView(R.id.biz_address)
    TextView bizAddress;
    @BindView(R.id.biz_province)
    TextView bizProvince;
    @BindView(R.id.biz_tel)
    TextView bizTel;
    @BindView(R.id.biz_opening_time)
    TextView bizOpeningTime;
    @BindView(R.id.biz_avg_price)
    TextView bizAvgPrice;
    @BindView(R.id.biz_serve_container)
    FlowLayout bizServeContainer;
    @BindView(R.id.biz_util_layout)
    LinearLayout bizUtilLayout;
    @BindView(R.id.biz_change_infor_btn)
    TextView bizChangeInforBtn;
    @BindView(R.id.biz_container)
    LinearLayout bizContainer;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    /**
     * Last business passed to onDataLoaded and null before that; a map click with no data throws
     * inside onClick's try block and is only logged.
     */
    LocalBiz biz;

    public BizDetail_DetailFragment() {
    }

    /**
     * Takes no arguments; content arrives only through onDataLoaded, never through a Bundle.
     */
    public static BizDetail_DetailFragment newInstance() {
        BizDetail_DetailFragment fragment = new BizDetail_DetailFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_biz_detail, container, false);
        // Fills the @BindView fields; onDataLoaded uses them, so a call to it before this runs
        // throws on a null view and is logged.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDataLoaded(Object object) {
        // One try covers every step. A failure at any point, such as a wrong object type, a
        // missing location or unbound views, is logged, and the later steps are skipped, so those
        // views keep their old content.
        try {
            biz = (LocalBiz) object;
            LogUtil.d("onDataLoaded: " + biz.getName());
            // Coordinates are read as index 1 then index 0, giving latitude then longitude from a
            // list stored as longitude first. For example, [10.5, 20.25] passes "20.25" and
            // "10.5".
            Picasso.with(getContext()).load(StringHelper.buildStaticMapImageUrl(biz.getLocation().getCoordinates().get(1) + "", biz.getLocation().getCoordinates().get(0) + "")).into(bizMap);

            bizAddress.setText(biz.getAddress());
            bizProvince.setText(biz.getCity());
            bizTel.setText(StringHelper.getStringFromStringArray(biz.getPhoneNumbers()));
            bizOpeningTime.setText(StringHelper.getLocalBizOpeningHour(biz.getOpenHours()));
            bizAvgPrice.setText("~" + StringHelper.getFormattedPrice(biz.getAveragePrice()) + "đ/" + getContext().getString(R.string.nguoi));

            //add serves
            bizServeContainer.removeAllViews();
            // The container is cleared first so a repeated load replaces the chips instead of
            // appending. Each item is inflated with a null parent, so the FlowLayout supplies
            // default layout params when it is added.
            for (String serve : biz.getServes()) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_biz_serve, null);
                TextView serveTv = (TextView) view.findViewById(R.id.serve_name);
                serveTv.setText(serve);
                bizServeContainer.addView(view);
            }

            //add Utilities
            bizUtilLayout.removeAllViews();
            for (LocalBiz.Utility util : biz.getUtilities()) {
                View utilView = LayoutInflater.from(getContext()).inflate(R.layout.item_biz_util, null);
                TextView utilText = (TextView) utilView.findViewById(R.id.serve);
                ImageView indicator = (ImageView) utilView.findViewById(R.id.ind);
                utilText.setText(util.key);
                // A true value gives black text and the ind_0 icon; a false value gives grey text
                // and ind_1.
                utilText.setTextColor(util.value ? getContext().getResources().getColor(R.color.app_black) : getContext().getResources().getColor(R.color.grey));
                indicator.setImageResource(util.value ? R.drawable.ind_0 : R.drawable.ind_1);

                bizUtilLayout.addView(utilView);
            }
            // Moves the button to the end of its parent's child order so it draws above its
            // siblings.
            bizChangeInforBtn.bringToFront();
            // Rebuilds the same map URL only to log it.
            LogUtil.d("onDataLoaded: " + StringHelper.buildStaticMapImageUrl(biz.getLocation().getCoordinates().get(1) + "", biz.getLocation().getCoordinates().get(0) + ""));
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * One handler serves both ids; the view id picks the action.
     */
    @OnClick({R.id.biz_lead_to_map_text, R.id.biz_change_infor_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.biz_lead_to_map_text:
                try {
                    String lat = biz.location.coordinates.get(1) + "";
                    String lng = biz.location.coordinates.get(0) + "";
                    // With lat "20.25", lng "10.5" and name "A B", this builds
                    // geo:20.25,10.5?q=20.25,10.5(A%20B). The name is encoded so spaces and
                    // symbols don't break the URI.
                    Uri gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH, "geo:%s,%s?q=%s,%s(%s)", lat, lng, lat, lng, Uri.encode(biz.getName())));
                    Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Restricts the intent to the Google Maps app. If it isn't installed,
                    // resolveActivity returns null and the same URI goes to any handler; if none
                    // exists, startActivity throws and the catch logs it.
                    intent.setPackage("com.google.android.apps.maps");
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW,gmmIntentUri));
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
                break;
            case R.id.biz_change_infor_btn:
                ToastUtil.showAvailableLater();
                break;
        }
    }
}
