/*
 * Shows one deal collection, chosen by the "slug" intent extra, as a header with name, description
 * and cover image above a list of its deals. getDealCollection makes two requests in a row, first
 * the collection and then the coupon campaign, and only after both succeed builds a new
 * DealCollectionAdapter and sets it on the list. Pull-to-refresh reruns the same method, so every
 * refresh replaces the adapter. The swiper's spinner marks a load in progress and each outcome
 * turns it off, while a failure of the first request also closes the screen.
 */
package vn.telvetor.telvetor.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.flaviofaria.kenburnsview.KenBurnsView;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.adapter.DealCollectionAdapter;
import vn.telvetor.telvetor.customClass.view.FontText;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.DealCollection;
import vn.telvetor.telvetor.model.v2.response.CouponCampaignResponse;
import vn.telvetor.telvetor.model.v2.response.DealCollectionResponse;

public class DealCollectionActivity extends BaseActivity {
    String dealCollectionSlug = "";
    boolean firstLoad = true;

    DealCollectionAdapter adapter;
    DealCollection dealCollection;
    LinearLayoutManager layoutManager;

    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.header_image)
    KenBurnsView headerImage;
    @BindView(R.id.header_title)
    FontText headerTitle;
    @BindView(R.id.anchor)
    View anchor;
    @BindView(R.id.header_content_text)
    FontText headerContentText;
    @BindView(R.id.header_content)
    RelativeLayout headerContent;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_deal_collection)
    LinearLayout activityDealCollection;
    @BindView(R.id.swiper)
    NonInterceptedViewPagerSwipeRefreshLayout swiper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dealCollectionSlug = getIntent().getStringExtra("slug");
        // The slug check comes before setContentView and binding, so a missing or empty slug
        // closes the screen without inflating the layout.
        if (dealCollectionSlug == null || dealCollectionSlug.length() == 0) {
            ToastUtil.showError();
            finish();
            return;
        }

        setStatusbarColor(R.color.app_green_dark);
        setContentView(R.layout.activity_deal_collection);
        ButterKnife.bind(this);

        // A pull reruns the whole two-step load instead of updating the current adapter.
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDealCollection();
            }
        });

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        getDealCollection();
    }

    @OnClick(R.id.backbtn)
    public void onClick() {
        onBackPressed();
    }

    private void getDealCollection() {

        APIDataMethod.getDealCollection(dealCollectionSlug, new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                // Turns the spinner on for the first load as well as for pulls, since both go
                // through here.
                swiper.setRefreshing(true);
            }

            @Override
            public void onSuccess(Object data) {
                try {
                    // Declared final so the nested coupon callback can still read response.deals
                    // after this method returns.
                    final DealCollectionResponse response = (DealCollectionResponse) data;
                    dealCollection = response.dealCollection;
                    headerTitle.setText(dealCollection.getName());
                    title.setText(dealCollection.getName());
                    headerContentText.setText(dealCollection.getDescription());
                    // The cover URL is a base, then the cover photo value, then ".jpg": with the
                    // telvetor.server system property set, the base is that value plus "media/",
                    // otherwise a fixed media address is used.
                    Picasso.with(DealCollectionActivity.this).load((System.getProperty("telvetor.server") == null ? "https://media.app.example/" : System.getProperty("telvetor.server") + "media/") + dealCollection.getCoverPhoto() + ".jpg")
                            .placeholder(R.drawable.default_cover_localbiz)
                            .error(R.drawable.default_cover_localbiz)
                            .into(headerImage);

                    // Coupon data is requested only after the collection arrives and the adapter
                    // needs both, so the list stays unchanged until this second request succeeds;
                    // its onStart is empty because the spinner is already on.
                    APIDataMethod.getCouponCampaign(new APIDataMethod.IDataGetter() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Object data) {
                            CouponCampaignResponse couponResponse = (CouponCampaignResponse) data;

                            adapter = new DealCollectionAdapter(response.deals, couponResponse, dealCollection, DealCollectionActivity.this, new DealCollectionAdapter.DealItemClickedImp() {
                                @Override
                                public void onDealItemClicked(int position, Object item) {

                                }
                            });

                            if (firstLoad) {
                                firstLoad = false;
                            }
                            recyclerView.setAdapter(adapter);
                            swiper.setRefreshing(false);
                        }

                        // Failing the second request keeps the screen open with the header already
                        // filled and any earlier adapter still in place.
                        @Override
                        public void onUnauthorized() {
                            ToastUtil.showError();
                            swiper.setRefreshing(false);
                        }

                        @Override
                        public void onFail(Throwable t) {
                            ToastUtil.showError(t);
                            swiper.setRefreshing(false);

                        }
                    });

                } catch (Exception e) {
                    // Any error while reading the first response, such as a wrong type or a null
                    // collection, is logged and shown and the spinner stopped, with the screen
                    // left open.
                    LogUtil.e(e);
                    ToastUtil.showError();
                    swiper.setRefreshing(false);
                }
            }

            // Unlike the other failures, an unauthorized or failed first request closes the
            // screen; unauthorized does so silently, while a failure shows the error first.
            @Override
            public void onUnauthorized() {
                finish();
            }

            @Override
            public void onFail(Throwable t) {
                ToastUtil.showError(t);
                swiper.setRefreshing(false);
                finish();
            }
        });

    }
}
