/*
 * Shows either the brand of a loaded deal with a DealBrand view fed the response's localBizList,
 * or a single local business with map, address, rating and a like toggle. onDealLoaded picks the
 * path by whether the response carries a brand. Each setup shows its own container, hides the
 * other and logs any exception. The business path also fetches the business detail asynchronously
 * to fill the rating, review count and detail-button action. The like button keeps its state in
 * view tags that its click handler reads and rewrites after each server reply.
 */
package vn.telvetor.telvetor.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.joanzapata.iconify.widget.IconButton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.BrandDetailActivity;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.activity.LocalbizDetailActivityNew;
import vn.telvetor.telvetor.customClass.viewModule.DealBrand;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.Brand;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.response.DealResponse;
import vn.telvetor.telvetor.model.v2.response.LocalBizResponse;

public class DealDetail_LocationFragment extends Fragment implements DealDetailActivityNew.DealLoadedListener {


   @BindView(R.id.scrollview) NestedScrollView scrollview;
   @BindView(R.id.brand_container) LinearLayout brandContainer;
   @BindView(R.id.brand_ava) RoundedImageView brandAva;
   @BindView(R.id.brand_name) TextView brandName;
   @BindView(R.id.brand_deal_count) TextView brandDealCount;
   @BindView(R.id.brand_heart_btn) IconButton brandHeartBtn;
   @BindView(R.id.brand_content) LinearLayout brandContent;
   @BindView(R.id.brand_btn) RelativeLayout brandBtn;
   @BindView(R.id.biz_content_container)
   CardView bizContentContainer;
   @BindView(R.id.biz_rate_count) TextView bizRateCount;
   @BindView(R.id.biz_name)
   TextView bizName;
   @BindView(R.id.biz_rate)
   TextView bizRate;
   @BindView(R.id.biz_address)
   TextView bizAddress;
   @BindView(R.id.biz_province)
   TextView bizProvince;
   @BindView(R.id.biz_map)
   ImageView bizMap;
   @BindView(R.id.biz_detail_address)
   TextView bizDetailAddress;
   @BindView(R.id.biz_ava)
   RoundedImageView bizAva;
   @BindView(R.id.biz_heart_btn)
   IconButton bizHeartBtn;
   @BindView(R.id.biz_lead_to_map_text)
   TextView bizLeadToMapText;

   /**
    * Created on the first brand load and reused afterwards, so later loads only reattach its main
    * view and feed it new data.
    */
   DealBrand dealBrand;
   @BindView(R.id.biz_btn)
   RelativeLayout bizBtn;

   @Override
   public void onDealLoaded(DealResponse response) {
      // A non-null brand selects the brand layout. Otherwise the response's localBiz is expected,
      // and a null one fails inside setupLocalBiz, where the exception is only logged.
      if (response.brand != null)
         setupBrand(response);
      else
         setupLocalBiz(response);
   }

   private void setupBrand(DealResponse response) {
      try {
         bizContentContainer.setVisibility(View.GONE);
         brandContainer.setVisibility(View.VISIBLE);

         final Brand brand = response.brand;
         brandBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // brand is captured as final, so the click opens the brand screen with the slug of
               // the brand shown at setup time.
               startActivity(new Intent(getContext(), BrandDetailActivity.class)
                       .putExtra("slug", brand.getSlug()));
            }
         });

         ImageUtil.setSquareImage(brandAva, brand.getLogo(), 70, R.drawable.biz_default, R.drawable.biz_default);
         brandName.setText(brand.getName());
         // A count of zero shows one fixed text; any other count is embedded, so 3 yields "có 3 ưu
         // đãi".
         brandDealCount.setText(brand.getDealsCount() == 0 ? "Chưa có ưu đãi" : "có " + brand.getDealsCount() + " ưu đãi");

         if (dealBrand == null)
            dealBrand = new DealBrand(new SearchModuleImp() {
               @Override
               public void onClick(Object object) {

               }

               @Override
               public void onDataLoaded(boolean has_data) {

               }
            }, getContext());

         // Removing all children first detaches the reused main view from this container, since
         // adding a view that still has a parent throws. It also keeps a reload from stacking
         // copies.
         brandContent.removeAllViews();
         brandContent.addView(dealBrand.getMainview());
         dealBrand.onDataLoaded(response.localBizList);
      } catch (Exception ex) { LogUtil.e(ex); }
   }

   private void setupLocalBiz(final DealResponse response) {
      try {
         bizContentContainer.setVisibility(View.VISIBLE);
         brandContainer.setVisibility(View.GONE);

         final LocalBiz biz = response.localBiz;

         // The detail request runs in the background. The map, address, name and like button below
         // are filled right away from the deal's own localBiz, while the rating, review count and
         // detail button wait for the reply.
         getBizDetail(biz.getSlug());

         // Coordinate index 1 is passed as the latitude and index 0 as the longitude, the same
         // order the map link below uses. For example, coordinates [106.7, 10.8] build the map
         // image URL for latitude 10.8 and longitude 106.7.
         LogUtil.d(StringHelper.buildStaticMapImageUrl("" + String.valueOf(biz.getLocation().getCoordinates().get(1)), "" + String.valueOf(biz.getLocation().getCoordinates().get(0))));
         Picasso.with(getContext())
                 .load(StringHelper.buildStaticMapImageUrl(
                         "" + String.valueOf(biz.getLocation().getCoordinates().get(1)),
                         "" + String.valueOf(biz.getLocation().getCoordinates().get(0))))
                 .into(bizMap);

         bizDetailAddress.setText(biz.getAddress() + ", " + biz.getDistrict());

         ImageUtil.setSquareImage(bizAva, biz.getMainPhoto(), 70, R.drawable.biz_default, R.drawable.biz_default);
         // The button shows as not liked when nobody is signed in, when the likes list is null, or
         // when the list lacks the current user's id. A null list counts as zero likes, and the
         // else branch only runs with a non-null list.
         if (TelveTorApplication.getCurrentUser() == null || biz.getLikes() == null || !biz.getLikes().contains(TelveTorApplication.getCurrentUserId())) {
            int likeCount = biz.getLikes() == null ? 0 : biz.getLikes().size();
            bizHeartBtn.setBackground(getContext().getResources().getDrawable(R.drawable.button_grey_border_round_corner));
            bizHeartBtn.setText("{fa-heart-o}   " + likeCount);
            bizHeartBtn.setTextColor(getContext().getResources().getColor(R.color.grey));
            bizHeartBtn.setTag(R.id.is_liked, false);
            // The is_liked and like_count tags hold the button's state. The click handler reads
            // them at click time, so the values written after a successful toggle are the ones
            // used next.
            bizHeartBtn.setTag(R.id.like_count, likeCount);

         } else {
            bizHeartBtn.setBackground(getContext().getResources().getDrawable(R.drawable.button_red_border_round_corner));
            bizHeartBtn.setText("{fa-heart}   " + biz.getLikes().size());
            bizHeartBtn.setTextColor(getContext().getResources().getColor(R.color.app_base_color));
            bizHeartBtn.setTag(R.id.is_liked, true);
            bizHeartBtn.setTag(R.id.like_count, biz.getLikes().size());

         }

         bizHeartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The tags are cast back to Boolean and Integer and unboxed into
               // onBizHeartClicked's primitive parameters.
               onBizHeartClicked((Boolean) bizHeartBtn.getTag(R.id.is_liked), biz.get_id(), (Integer) bizHeartBtn.getTag(R.id.like_count));
            }
         });

         bizName.setText(biz.getName());
         bizAddress.setText(biz.getAddress());

         bizProvince.setText(biz.getDistrict() + ", " + biz.getCity());
         bizLeadToMapText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The coordinates are read again at click time, in the same latitude-then-longitude
               // order as the map image above.
               onLocationBtnClicked("" + String.valueOf(biz.getLocation().getCoordinates().get(1)), "" + String.valueOf(biz.getLocation().getCoordinates().get(0)), biz.getName());
            }
         });

      } catch (Exception ex) { LogUtil.e(ex); }
   }

   /**
    * Factory method to create a new instance of this fragment.
    *
    * @return A new instance of DealDetail_LocationFragment.
    */
   public static DealDetail_LocationFragment newInstance() {
      return new DealDetail_LocationFragment();
   }

   @Nullable @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View rootview = inflater.inflate(R.layout.fragment_deal_location, container, false);
      // Binding here fills every @BindView field, and the deal callbacks rely on it having
      // happened.
      ButterKnife.bind(this, rootview);

      return rootview;
   }

   @OnClick
   public void onClick(View view) {
      switch (view.getId()) {

      }
   }

   private void getBizDetail(String slug) {
      APIDataMethod.getLocalbizDetail(slug, new APIDataMethod.IDataGetter() {
         @Override public void onStart() {
         }

         @Override public void onSuccess(Object object) {
            // The reply can arrive after the fragment is detached. isAdded guards getResources and
            // getString, which need an attached fragment, and skips the update otherwise.
            if (isAdded()) {
               final LocalBiz biz = ((LocalBizResponse) object).localBiz;

               if (biz.getRating() < 0) {
                  bizRate.setText("  -  ");
                  bizRate.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_minus_1));
               } else {
                  // The value is formatted with one decimal in the default locale, and the range
                  // checks pick a badge: 2.5 gets the _3 background and 4.2 gets _5. A rating of
                  // exactly 0 matches none of the checks, so the badge keeps its current
                  // background.
                  bizRate.setText(String.format("%.1f", biz.getRating()));
                  if (biz.getRating() <= 1 && biz.getRating() > 0) {
                     bizRate.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_1));
                  }

                  if (biz.getRating() > 1 && biz.getRating() <= 2) {
                     bizRate.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_2));
                  }

                  if (biz.getRating() > 2 && biz.getRating() <= 3) {
                     bizRate.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_3));
                  }

                  if (biz.getRating() > 3 && biz.getRating() <= 4) {
                     bizRate.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_4));
                  }

                  if (biz.getRating() > 4) {
                     bizRate.setBackground(getResources().getDrawable(R.drawable.biz_rate_round_corner_5));
                  }
               }
               // Padding is set after the background, because setting a background drawable can
               // replace the view's padding with the drawable's own.
               bizRate.setPadding(DeviceUlti.dpToPx(7), DeviceUlti.dpToPx(5), DeviceUlti.dpToPx(7), DeviceUlti.dpToPx(5));
               bizRateCount.setText(biz.getReviewsCount()+" "+getString(R.string.nguoi_danh_gia));


               // The detail button gets its click action only here, so until the reply arrives
               // this fragment has set no listener on it.
               bizBtn.setOnClickListener(new View.OnClickListener() {
                  @Override public void onClick(View view) {
                     Intent bizIntent = new Intent(getContext(), LocalbizDetailActivityNew.class);
                     bizIntent.putExtra("slug", biz.getSlug());
                     startActivity(bizIntent);
                  }
               });

            }
         }

         @Override public void onUnauthorized() {
         }

         @Override public void onFail(Throwable error) {
         }

      });
   }

   private void onLocationBtnClicked(String latitude,String longitude,String name){
      // Latitude and longitude appear both as the centre and as the query point, with the name
      // URI-encoded as the label. For example, 10.8, 106.7 and "A B" give
      // geo:10.8,106.7?q=10.8,106.7(A%20B).
      Uri intentUri = Uri.parse(String.format(Locale.ENGLISH,"geo:%s,%s?q=%s,%s(%s)",latitude,longitude,latitude,longitude,Uri.encode(name)));
      Intent mapIntent = new Intent(Intent.ACTION_VIEW, intentUri);
      // Google Maps is preferred. If nothing resolves for that package, the same geo URI is sent
      // to whatever app handles it; with none, the error is only logged.
      mapIntent.setPackage("com.google.android.apps.maps");
      if (mapIntent.resolveActivity(getContext().getPackageManager()) != null) {
         startActivity(mapIntent);
      }else {
         Intent webIntent = new Intent(Intent.ACTION_VIEW, intentUri);
         try {
            startActivity(webIntent);
         } catch (ActivityNotFoundException e) {
            LogUtil.e(e);
         }
      }
   }

   /**
    * Asks the server for the opposite of the current state, then updates the button from the
    * reply. If the returned likes contain the current user, the button shows liked with
    * current_like_count+1; otherwise it shows unliked with current_like_count-1. So 5 becomes 6 or
    * 4, based on the reply rather than on the returned list's size.
    */
   private void onBizHeartClicked(boolean is_liked,String biz_id,final int current_like_count){
      try {
         // Without a signed-in user no request is sent. Instead the host context is cast to
         // DealDetailActivityNew to show its login dialog, and any other host makes the cast throw
         // into the outer catch.
         if (TelveTorApplication.get() != null && TelveTorApplication.get().getCurrentUser() != null){
            APIDataMethod.likeLocalBiz(biz_id, TelveTorApplication.getUserToken(), !is_liked,
                    new APIDataMethod.IDataGetter() {
                       @Override
                       public void onStart() {
                       }

                       @Override
                       public void onSuccess(Object object) {
                          // The reply may come after the fragment is detached, when getContext
                          // would return null; returning early avoids using it.
                          if (!isAdded()) return;
                          if (((LocalBizResponse)object).localBiz.getLikes()
                                  .contains(TelveTorApplication.getCurrentUserId())){
                             //init layout bg
                             bizHeartBtn.setBackground(getContext()
                                     .getResources()
                                     .getDrawable(R.drawable.button_red_border_round_corner));
                             bizHeartBtn.setText("{fa-heart}   " + (current_like_count+1));
                             bizHeartBtn.setTextColor(getContext()
                                     .getResources()
                                     .getColor(R.color.app_base_color));

                             //reverse tag data
                             bizHeartBtn.setTag(R.id.is_liked,true);
                             bizHeartBtn.setTag(R.id.like_count,current_like_count+1);
                          }else {
                             bizHeartBtn.setBackground(getContext()
                                     .getResources()
                                     .getDrawable(R.drawable.button_grey_border_round_corner));
                             bizHeartBtn.setText("{fa-heart-o}   " + (current_like_count-1));
                             bizHeartBtn.setTextColor(getContext()
                                     .getResources()
                                     .getColor(R.color.grey));

                             //reverse tag data
                             bizHeartBtn.setTag(R.id.is_liked,false);
                             bizHeartBtn.setTag(R.id.like_count,current_like_count-1);
                          }
                       }

                       @Override
                       public void onUnauthorized() {

                       }

                       @Override
                       public void onFail(Throwable error) {
                          // Errors reach the user as a toast, and the button keeps its previous
                          // look and tags.
                          ToastUtil.showError(error);
                       }
                    });
         }else {
            ((DealDetailActivityNew)getContext()).showLoginDialog();
         }
      }catch (Exception ex){
         LogUtil.e(ex);
      }
   }
}
