/*
 * Builds the "near me" panel of the search screen. It gets the device's location once, asks the
 * search API for places near it and lists each result as a row with a rating badge and a like
 * button. One status text view serves as progress, error and prompt message, and its current text
 * decides what a tap on it does. isDataShown is set only after a non-empty result is drawn, and it
 * blocks further lookups until checkGPS or a tap clears it. The constructor either starts checkGPS
 * straight away or asks for location permission through permissionRequest.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.util.List;
import java.util.Locale;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.BaseActivity;
import vn.telvetor.telvetor.helper.AnimationUlti;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.IPermissionRequest;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.response.LocalBizResponse;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.model.v2.response.SearchResponse;
import vn.telvetor.telvetor.config.Constant;

public class SearchNearBy {
    @BindView(R.id.search_nearby_gps_not_found_text)
    TextView searchNearbyGpsNotFoundText;
    @BindView(R.id.search_nearby_container)
    LinearLayout searchNearbyContainer;
    Context context;
    View mainview;
    SearchModuleImp callback;
    IPermissionRequest permissionRequest;
    /**
     * Read once in the constructor, so a login after that is not seen by the like button logic.
     */
    LoginResponse user;
    /**
     * True only once results have been drawn; getDealNearby does nothing while it is set, and
     * checkGPS and onClick reset it before retrying.
     */
    boolean isDataShown = false;
    /**
     * Coordinates of the last fix, sent to the search joined as "lat,lng".
     */
    double currentLat ,currentLng;

    private SearchResponse searchResponse;





    public SearchNearBy(Context context, SearchModuleImp callback, IPermissionRequest permissionRequest) {
        // Inflated without a parent, so the owner must add getMainview() to its own layout.
        mainview = LayoutInflater.from(context).inflate(R.layout.search_nearby, null);
        ButterKnife.bind(this, mainview);
        this.callback = callback;
        this.context = context;
        this.permissionRequest = permissionRequest;
        user = TelveTorApplication.getCurrentUser();



        // Without permission nothing loads here; checkGPS has to be called again after the grant
        // arrives.
        if(isPermissionGranted()){
           checkGPS();
        }else {
            permissionRequest.requestPermission(Constant.REQUEST_FINE_LOCATION);
        }


    }

    //region check permission

    public boolean isPermissionGranted() {

        // Below API 23 the permission is granted at install time, so the runtime check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    //endregion

    @OnClick(R.id.search_nearby_gps_not_found_text)
    public void onClick() {
        // Clearing the flag lets a retry run even if results were shown before.
        isDataShown = false;
        // The text itself is the state: the GPS-off prompt leads to settings, and any other
        // message, such as not found or error, retries the search.
        if(searchNearbyGpsNotFoundText.getText().toString().equals(context.getString(R.string.ch_c_n_ng_nh_v_ang_t_t_n_nh_n_v_o_y_b_t))){
            openGPSSetting();
        }else {
            getDealNearby();
        }


    }

    public void checkGPS(){
        // Starts from the locating message and a hidden list, then switches to the GPS-off prompt
        // or to loading.
        isDataShown = false;
        searchNearbyGpsNotFoundText.setVisibility(View.VISIBLE);
        searchNearbyContainer.setVisibility(View.GONE);
        searchNearbyGpsNotFoundText.setText(context.getString(R.string.dang_xac_dinh_vi_tri));
        // With location services off no fix would arrive, so the prompt is shown instead of
        // starting a lookup.
        if (!SmartLocation.with(context).location().state().locationServicesEnabled()) {
            searchNearbyGpsNotFoundText.setVisibility(View.VISIBLE);
            searchNearbyContainer.setVisibility(View.GONE);
            searchNearbyGpsNotFoundText.setText(context.getString(R.string.ch_c_n_ng_nh_v_ang_t_t_n_nh_n_v_o_y_b_t));
        } else {
            searchNearbyGpsNotFoundText.setVisibility(View.GONE);
            searchNearbyContainer.setVisibility(View.VISIBLE);
            getDealNearby();
        }

    }
    private void openGPSSetting() {
        // The host handles REQUEST_ENABLE_PGS through callback; nothing in this class reloads
        // afterwards.
        callback.onClick(Constant.REQUEST_ENABLE_PGS);
    }

    public View getMainview() {
        return mainview;
    }

    /**
     * Does nothing while results are shown. Otherwise it asks for one location fix and runs a search
     * for it.
     */
    public void getDealNearby() {
           LogUtil.d("isDataShown: "+isDataShown);
            // Guards against repeated lookups once results are on screen.
            if(!isDataShown){


                // oneFix delivers a single update, so each call leads to at most one search.
                SmartLocation.with(context).location().oneFix().start(new OnLocationUpdatedListener() {
                    @Override
                    public void onLocationUpdated(Location location) {
                        LogUtil.d("onLocationUpdated: " + location.getLatitude() + ","
                                + location.getLongitude());
                        currentLat = location.getLatitude();
                        currentLng= location.getLongitude();

                        // Reverse geocoding only feeds the log; any failure, including an empty
                        // address list where get(0) throws, is caught and the search still runs.
                        Geocoder gcd = new Geocoder(context, Locale.getDefault());
                        try {
                            List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 5);
                            LogUtil.d("onLocationUpdated: "+addresses.get(0).getAddressLine(0)+" - "+addresses.get(0).getLocality()+" - "+addresses.get(0).getAdminArea()+" - "+addresses.get(0).getCountryName()+" - "+addresses.get(0).getPostalCode()+" - "+addresses.get(0).getFeatureName());
                        } catch (Exception e) {
                            LogUtil.e(e);
                        }


                        SegmentHelper.trackSearch("search-bar","","near");
                        // The position goes as one string, e.g. a fix at 10.77, 106.7 is sent as
                        // "10.77,106.7" together with the "near" mode.
                        APIDataMethod.search("", "", 0, 5, "near", currentLat+","+currentLng,
                                "", "", "", "", "", new APIDataMethod.IDataGetter() {
                                    @Override
                                    public void onStart() {
                                        // Shows the locating message again while the request is in
                                        // flight.
                                        searchNearbyGpsNotFoundText.setVisibility(View.VISIBLE);
                                        searchNearbyContainer.setVisibility(View.GONE);
                                        searchNearbyGpsNotFoundText.setText(R.string.dang_xac_dinh_vi_tri);
                                    }

                                    @Override
                                    public void onSuccess(Object data) {

                                        searchNearbyGpsNotFoundText.setVisibility(View.GONE);
                                        searchNearbyContainer.setVisibility(View.VISIBLE);
                                        // Old rows are dropped before drawing, so a retry does not
                                        // duplicate them.
                                        searchNearbyContainer.removeAllViews();
                                        // No results leave isDataShown false, so tapping the
                                        // message retries.
                                        if (((SearchResponse) data).total == 0) {

                                            searchNearbyGpsNotFoundText.setVisibility(View.VISIBLE);
                                            searchNearbyContainer.setVisibility(View.GONE);
                                            searchNearbyGpsNotFoundText.setText(R.string.khong_tim_thay_ket_qua);


                                        } else {
                                            // Set before drawing, so later calls to getDealNearby
                                            // are ignored while these rows are shown.
                                            isDataShown = true;
                                            for (LocalBiz biz : ((SearchResponse) data).localBizs) {
                                                populateData(biz);
                                            }

                                        }

                                    }

                                    //region OnFail

                                    @Override
                                    public void onFail(Throwable err) {
                                        // The flag stays false, so a tap on this error text
                                        // searches again.
                                        searchNearbyGpsNotFoundText.setVisibility(View.VISIBLE);
                                        searchNearbyContainer.setVisibility(View.GONE);
                                        searchNearbyGpsNotFoundText.setText(R.string.dacoloixayra);

                                    }



                                    @Override
                                    public void onUnauthorized() {

                                    }

                                });

                    }
                });


            }

    }


    private void populateData(final LocalBiz biz) {
        // Inflated without a parent; addView at the end attaches it to the container.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_localbiz_new, null);
        // Without a main photo the layout's default image stays.
        if(biz.getMainPhoto()!=null){
            ImageUtil.setSquareImage((RoundedImageView) itemView.findViewById(R.id.biz_ava), biz.getMainPhoto(), 70);
        }
        ((TextView) itemView.findViewById(R.id.biz_name)).setText(biz.getName());
        ((TextView) itemView.findViewById(R.id.biz_address)).setText(biz.getAddress());




        //biz rating
        TextView rating = (TextView) itemView.findViewById(R.id.biz_rate);
        View rating_count = itemView.findViewById(R.id.biz_rate_count);
        // The rating count is always hidden in this list.
        rating_count.setVisibility(View.GONE);
        if (biz.getRating() != null) {
            // Positive ratings show one decimal, e.g. 3.46 becomes "3.5"; zero or a negative
            // rating shows a dash.
            if (biz.getRating() > 0) {
                rating.setText(String.format("%.1f", biz.getRating()));
            } else {
                rating.setText("  -  ");
            }
            // Badge colour buckets are zero or below, then (0,1], (1,2], (2,3], (3,4] and above 4.
            // The ranges don't overlap, so e.g. 2.0 gets the 2 badge and 4.2 gets the 5 badge.
            if (biz.getRating() <= 0)
                rating.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_minus_1));
            if (biz.getRating() <= 1 && biz.getRating() > 0)
                rating.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_1));
            if (biz.getRating() > 1 && biz.getRating() <= 2)
                rating.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_2));
            if (biz.getRating() > 2 && biz.getRating() <= 3)
                rating.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_3));
            if (biz.getRating() > 3 && biz.getRating() <= 4)
                rating.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_4));
            if (biz.getRating() > 4)
                rating.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_5));

        } else {
            // A missing rating shows as 0.0 but gets the lowest positive badge, not the minus one.
            rating.setText("0.0");
            rating.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_1));
        }
        // Setting a background drawable can replace the view's padding, so padding is applied
        // after the badge is chosen.
        rating.setPadding(DeviceUlti.dpToPx(7), DeviceUlti.dpToPx(5), DeviceUlti.dpToPx(7), DeviceUlti.dpToPx(5));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick(biz);
            }
        });

        final ImageView bizHeartImg = (ImageView) itemView.findViewById(R.id.biz_heart_img);
        final TextView bizHeartText = (TextView) itemView.findViewById(R.id.biz_heart_text);
        final LinearLayout bizHeartBtn = (LinearLayout) itemView.findViewById(R.id.biz_heart_btn);
        // The count is the size of the likes list; isLike needs both a logged-in user and the
        // current user id in that list.
        bizHeartText.setText(biz.getLikes().size()+"");
        boolean isLike = false;
        if (user != null && biz.getLikes().contains(TelveTorApplication.getCurrentUserId())) {

            isLike = true;
        }
        if (isLike) {
            bizHeartText.setTextColor(context.getResources().getColor(R.color.app_base_color));
            bizHeartBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_red_border_round_corner));
            bizHeartImg.setImageResource(R.drawable.heart_red);

        } else {
            bizHeartText.setTextColor(context.getResources().getColor(R.color.grey));
            bizHeartBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_grey_border_round_corner));
            bizHeartImg.setImageResource(R.drawable.heart_grey);
        }
        // The row's views are passed along so the like handler can redraw this row in place.
        bizHeartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBizLikePressed(biz,bizHeartBtn,bizHeartImg,bizHeartText);
            }
        });

        searchNearbyContainer.addView(itemView);

    }

    private void onBizLikePressed(final LocalBiz biz, final LinearLayout bizHeartBtn, final ImageView bizHeartImg, final TextView bizHeartText) {
        // Without a user the login dialog is shown through the host, which requires context to be
        // a BaseActivity.
        if(user==null){
            ((BaseActivity)context).showLoginDialog();
        }else {
            // The request asks for the opposite of the current state, which toggles the like.
            final boolean isLike = biz.getLikes().contains(TelveTorApplication.getCurrentUserId());

            APIDataMethod.likeLocalBiz(biz.get_id(), TelveTorApplication.getUserToken(), !isLike, new APIDataMethod.IDataGetter() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object data) {
                    // The server's likes list replaces the local one and the row is redrawn from
                    // it, so the count follows the server rather than a local plus or minus one.
                    LocalBizResponse response = (LocalBizResponse) data;
                    //populate
                    biz.setLikes(response.localBiz.getLikes());
                    if(biz.getLikes().contains(TelveTorApplication.getCurrentUserId())){
                        bizHeartText.setText(biz.getLikes().size()+"");
                        bizHeartText.setTextColor(context.getResources().getColor(R.color.app_base_color));
                        bizHeartBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_red_border_round_corner));
                        AnimationUlti.animatedChangeImage(bizHeartImg,R.drawable.heart_red);

                    }
                    else{
                        bizHeartText.setText(biz.getLikes().size()+"");
                        bizHeartText.setTextColor(context.getResources().getColor(R.color.grey));
                        bizHeartBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_grey_border_round_corner));
                        AnimationUlti.animatedChangeImage(bizHeartImg,R.drawable.heart_grey);
                    }

                }

                @Override
                public void onUnauthorized() {

                }

                @Override
                public void onFail(Throwable err) {
                    // On failure the row is left unchanged and only an error toast appears.
                    ToastUtil.showError(err);
                }
            });
        }
    }
}
