package vn.telvetor.telvetor.APIHelper;

import com.google.a.l;
import com.google.a.o;

import d.b_2;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server's calls. Parameters keep the names APIDataMethod passes them under; where a caller
 * hands a value over in another place, the annotation binds the value it really carries (noted
 * as "= x"). The token travels in the x-access-token header.
 */
public interface APIEndpoint {
    String T = "x-access-token";

    // auth; LoginActivity passes register (email, password, name) and the Facebook login (token, user id)
    @FormUrlEncoded @POST("auth/register")
    b_2<l> register(@Field("email") String email, @Field("password") String username, @Field("displayName") String password);

    @FormUrlEncoded @POST("auth/login")
    b_2<l> login(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded @POST("auth/facebook")
    b_2<l> loginUsingFacebook(@Field("accessToken") String fbId, @Field("facebookId") String fbToken);

    @FormUrlEncoded @POST("auth/google")
    b_2<l> loginUsingGoogle(@Field("idToken") String token);

    // local businesses; ids may also be slugs
    @GET("localbizs/{id}")
    b_2<l> getBizDetail(@Path("id") String bizId);

    @POST("localbizs/{id}/like")
    b_2<l> likeBiz(@Path("id") String localBizId, @Header(T) String token);

    @DELETE("localbizs/{id}/like")
    b_2<l> unlikeBiz(@Path("id") String localBizId, @Header(T) String token);

    @GET("localbizs/{id}/photos")
    b_2<l> getBizPhotos(@Path("id") String localBizId);

    // token = the paging cursor: "" or the time of the last review shown
    @GET("localbizs/{id}/reviews")
    b_2<l> getBizReviews(@Path("id") String localBizId, @Query("before") String token);

    // media, on the media base URL; size is "origin", the part is named "picture"
    @Multipart @POST("upload/{size}")
    b_2<l> uploadImage(@Path("size") String size, @Part MultipartBody.Part picture);

    // reviews, feed, comments; UploadReviewService passes (token, content, rating, photos, business id)
    @FormUrlEncoded @POST("reviews")
    b_2<l> postReview(@Header(T) String localBizId /* = token */, @Field("content") String title /* = content */,
                      @Field("photos[]") String[] photos, @Field("localBiz") String content /* = business id */,
                      @Field("rating") int score);

    @DELETE("reviews/{id}")
    b_2<l> deleteReview(@Header(T) String token, @Path("id") String currentTabReviewId);

    @GET("feed")
    b_2<l> getFeed(@Query("city") String city, @Query("before") String token /* = cursor */);

    @GET("reviews/{id}")
    b_2<l> getReviewDetail(@Path("id") String reviewId);

    // ReviewDetailActivity passes (review id, comment id, token)
    @POST("reviews/{rid}/comments/{cid}/like")
    b_2<l> likeComment(@Path("rid") String token /* = review id */, @Path("cid") String commentId, @Header(T) String reviewId /* = token */);

    @DELETE("reviews/{rid}/comments/{cid}/like")
    b_2<l> unlikeComment(@Path("rid") String token /* = review id */, @Path("cid") String commentId, @Header(T) String reviewId /* = token */);

    // ReviewDetailActivity passes (review id, token, text)
    @FormUrlEncoded @POST("reviews/{rid}/comments")
    b_2<l> postReviewComment(@Path("rid") String token /* = review id */, @Header(T) String currentReviewId /* = token */,
                             @Field("content") String comment);

    // ReviewDetailActivity passes (review id, token, comment id); APIDataMethod hands on (review id, comment id, token)
    @DELETE("reviews/{rid}/comments/{cid}")
    b_2<l> deleteReviewComment(@Path("rid") String token /* = review id */, @Path("cid") String commentId,
                               @Header(T) String currentReviewId /* = token */);

    @FormUrlEncoded @POST("reviews/{id}/reports")
    b_2<l> reportReview(@Path("id") String reviewId, @Header(T) String token, @Field("detail") String reportDetail,
                        @Field("type") String reportType);

    @POST("reviews/{id}/like")
    b_2<l> likeReview(@Path("id") String reviewId, @Header(T) String token);

    @DELETE("reviews/{id}/like")
    b_2<l> unlikeReview(@Path("id") String reviewId, @Header(T) String token);

    // ReviewActionBottomSheetDialog passes (review id, token)
    @POST("reviews/{id}/save")
    b_2<l> saveReview(@Path("id") String token /* = review id */, @Header(T) String reviewId /* = token */);

    @DELETE("reviews/{id}/save")
    b_2<l> unsaveReview(@Path("id") String token /* = review id */, @Header(T) String reviewId /* = token */);

    // orders, payment, coupons
    @FormUrlEncoded @POST("orders")
    b_2<l> getPaymentLink(@Header(T) String token, @Field("method") int method, @Field("deal") String dealId,
                          @Field("dealKey") String dealKey, @Field("quantity") String quantity,
                          @Field("redirectUrl") String redirectUrl, @Field("cancelUrl") String cancelUrl,
                          @Field("errorUrl") String error, @Field("failureUrl") String failureUrl,
                          @Field("email") String email, @Field("name") String name, @Field("phone") String phone,
                          @Field("address") String address, @Field("comment") String comment);

    @GET("coupons/campaign")
    b_2<l> getCouponCampaign();

    @FormUrlEncoded @POST("coupons/check")
    b_2<l> checkCoupon(@Header(T) String token, @Field("couponId") int couponId, @Field("code") String couponCode,
                       @Field("amount") int amount, @Field("order") String orderId, @Field("id") String id,
                       @Field("type") String type, @Field("currency") String currency, @Field("email") String email);

    @POST("orders/{id}/cancel")
    b_2<l> cancelOrder(@Path("id") String orderId, @Header(T) String token);

    // OrderNotPurchaseActivity passes (order id, token)
    @GET("orders/{id}/continue")
    b_2<l> getPaymentContiniouslyState(@Path("id") String token /* = order id */, @Header(T) String orderId /* = token */);

    @GET("me/orders")
    b_2<l> getOrderHistory(@Header(T) String token);

    @GET("orders/{id}")
    b_2<l> getOrderDetail(@Path("id") String orderId, @Header(T) String token);

    @GET("me/notifications/count")
    b_2<l> getNotificationV2(@Header(T) String token);

    // my profile
    @FormUrlEncoded @PUT("me/profile-picture")
    b_2<l> setProfilePicture(@Header(T) String token, @Field("profilePicture") String profilePicture);

    @FormUrlEncoded @PUT("me/gender")
    b_2<l> setGender(@Header(T) String token, @Field("gender") String gender);

    @FormUrlEncoded @PUT("me/city")
    b_2<l> setCity(@Header(T) String token, @Field("city") String city);

    // body: {"dateOfBirth": {"day", "month", "year"}}
    @PUT("me/date-of-birth")
    b_2<l> setDateOfBirth(@Header(T) String token, @Body o dateOfBirthJson);

    @FormUrlEncoded @PUT("me/display-name")
    b_2<l> setDisplayName(@Header(T) String token, @Field("displayName") String displayName);

    @GET("me")
    b_2<l> getPrivateProfile(@Header(T) String token);

    @FormUrlEncoded @PUT("me/phone-number")
    b_2<l> updatePhoneNumber(@Header(T) String token, @Field("phoneNumber") String phoneNumber);

    @FormUrlEncoded @PUT("me/email")
    b_2<l> setEmail(@Header(T) String token, @Field("email") String email);

    @FormUrlEncoded @PUT("me/password")
    b_2<l> setPassword(@Header(T) String token, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    // other users; ids may also be slugs
    @GET("users/{id}/reviews")
    b_2<l> getUserReview(@Path("id") String userId, @Query("before") String token /* = cursor */);

    @GET("users/{id}")
    b_2<l> getUser(@Path("id") String currentOpenId);

    // token = a user slug, or the token of the user asking
    @GET("users/{id}/liked-localbizs")
    b_2<l> getUserLikedLocalbiz(@Path("id") String token);

    @GET("users/{id}/following")
    b_2<l> getUserFollowing(@Path("id") String userId);

    @GET("users/{id}/followers")
    b_2<l> getUserFollower(@Path("id") String userId);

    @POST("users/{id}/follow")
    b_2<l> follow(@Path("id") String userId, @Header(T) String token);

    @DELETE("users/{id}/follow")
    b_2<l> unfollow(@Path("id") String userId, @Header(T) String token);

    // deals; HomeDealFragment passes (districts, types, offset, 10, sort, price, "lat,lng")
    @GET("deals")
    b_2<l> getDeals(@Query("district") String cityId, @Query("type") String token, @Query("skip") int page,
                    @Query("limit") int limit, @Query("sort") String sortDeals, @Query("price") String filterDeals,
                    @Query("location") String keyword);

    @GET("deals/spotlight")
    b_2<l> getDealSpotlight(@Query("city") String city);

    @GET("deals/banner")
    b_2<l> getDealListBanner(@Query("city") String city);

    @GET("app/version?platform=android")
    b_2<l> checkForUpdate();

    @GET("deal-collections/{id}")
    b_2<l> getDealCollection(@Path("id") String collectionId);

    @GET("deals/count")
    b_2<l> getDealsCount();

    @GET("deals/{id}")
    b_2<l> getDealDetail(@Path("id") String dealId);

    // cityId = the voucher status, "used" or "unused"
    @GET("me/vouchers")
    b_2<l> getVouchers(@Header(T) String token, @Query("status") String cityId);

    @GET("me/saved-deals")
    b_2<l> getSavedDeals(@Header(T) String token);

    @GET("me/liked-reviews")
    b_2<l> getLikedReviews(@Header(T) String token);

    @GET("me/saved-reviews")
    b_2<l> getSavedReviews(@Header(T) String token);

    // DealDetailActivityNew, UserDealAdapter and TopDeal pass (deal id, token)
    @POST("deals/{id}/save")
    b_2<l> saveDeal(@Path("id") String token /* = deal id */, @Header(T) String dealId /* = token */);

    @DELETE("deals/{id}/save")
    b_2<l> unsaveDeal(@Path("id") String token /* = deal id */, @Header(T) String dealId /* = token */);

    // brand, search, home
    @GET("brands/{id}")
    b_2<l> getBrandDetail(@Path("id") String brandId);

    // AllBizActivity passes (query, category, offset, 10, sort, "lat,lng", price range, serve, districts,
    // utilities, fullmap)
    @GET("search/localbizs")
    b_2<l> search(@Query("q") String keyword, @Query("city") String city, @Query("c") String token, @Query("skip") int page,
                  @Query("limit") int limit, @Query("sort") String cityId, @Query("district") String type,
                  @Query("location") String userLat, @Query("p") String userLng, @Query("sv") String distance,
                  @Query("util") String category, @Query("fullmap") String sort);

    @GET("search/suggestions")
    b_2<l> searchSuggestion(@Query("q") String keyword, @Query("city") String city);

    @GET("v2/search/collections")
    b_2<l> getSearchCollectionsV2();

    @GET("deal-collections")
    b_2<l> getHomeDealCollections(@Query("city") String city);

    @GET("v2/banners")
    b_2<l> getBannersV2(@Query("city") String city);
}
