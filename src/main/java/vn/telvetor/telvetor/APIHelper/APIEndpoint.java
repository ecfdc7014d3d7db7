/*
 * Declares the server's REST calls as a Retrofit service interface. Each method maps to one HTTP
 * verb and a path relative to the base URL of the Retrofit instance that creates it. Each returns
 * a Call<JsonElement> that holds the raw JSON reply, which callers parse themselves. Ids go into
 * the path, paging cursors and filters into the query string, and form fields into url-encoded
 * bodies. Calls that need a user carry the user's token in the x-access-token header. Nothing is
 * sent until a returned Call is executed or enqueued, and a Call can run only once.
 */
package vn.telvetor.telvetor.APIHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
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
 * The server's calls. The token travels in the x-access-token header.
 */
public interface APIEndpoint {
    String TOKEN_HEADER = "x-access-token";

    // auth
    @FormUrlEncoded @POST("auth/register")
    Call<JsonElement> register(@Field("email") String email, @Field("password") String password, @Field("displayName") String displayName);

    /**
     * The identifier goes out as the form field username, while register sends it as email.
     * Retrofit drops any null field from the form.
     */
    @FormUrlEncoded @POST("auth/login")
    Call<JsonElement> login(@Field("username") String username, @Field("password") String password);

    /**
     * Takes both the Facebook access token and the Facebook user id; each goes out as its own form
     * field.
     */
    @FormUrlEncoded @POST("auth/facebook")
    Call<JsonElement> loginUsingFacebook(@Field("accessToken") String fbToken, @Field("facebookId") String fbId);

    /**
     * Takes only a Google id token, sent as the form field idToken.
     */
    @FormUrlEncoded @POST("auth/google")
    Call<JsonElement> loginUsingGoogle(@Field("idToken") String token);

    // local businesses; ids may also be slugs
    @GET("localbizs/{id}")
    Call<JsonElement> getBizDetail(@Path("id") String bizId);

    /**
     * Like and unlike share one path and differ only in the verb: POST adds, DELETE removes.
     * Retrofit throws when the request is created if a path value is null.
     */
    @POST("localbizs/{id}/like")
    Call<JsonElement> likeBiz(@Path("id") String localBizId, @Header(TOKEN_HEADER) String token);

    /**
     * Mirror of likeBiz. The same POST/DELETE pair repeats below for comments, reviews, saves,
     * follows and deals.
     */
    @DELETE("localbizs/{id}/like")
    Call<JsonElement> unlikeBiz(@Path("id") String localBizId, @Header(TOKEN_HEADER) String token);

    /**
     * Needs no token. Retrofit percent-encodes the id into the path, so a slug works as well as an
     * id.
     */
    @GET("localbizs/{id}/photos")
    Call<JsonElement> getBizPhotos(@Path("id") String localBizId);

    // before = the paging cursor: "" or the time of the last review shown
    @GET("localbizs/{id}/reviews")
    Call<JsonElement> getBizReviews(@Path("id") String localBizId, @Query("before") String before);

    // media, on the media base URL; size is "origin", the part is named "picture"
    @Multipart @POST("upload/{size}")
    Call<JsonElement> uploadImage(@Path("size") String size, @Part MultipartBody.Part picture);

    // reviews, feed, comments
    @FormUrlEncoded @POST("reviews")
    Call<JsonElement> postReview(@Header(TOKEN_HEADER) String token, @Field("content") String content,
                      @Field("photos[]") String[] photos, @Field("localBiz") String localBizId,
                      @Field("rating") int score);

    /**
     * Deletes by path id with the token in the header; no body is sent.
     */
    @DELETE("reviews/{id}")
    Call<JsonElement> deleteReview(@Header(TOKEN_HEADER) String token, @Path("id") String currentTabReviewId);

    /**
     * Reads the feed for a city, paged by the same before cursor as getBizReviews. A null city or
     * cursor is left out of the query string.
     */
    @GET("feed")
    Call<JsonElement> getFeed(@Query("city") String city, @Query("before") String before);

    @GET("reviews/{id}")
    Call<JsonElement> getReviewDetail(@Path("id") String reviewId);

    /**
     * Both the review id and the comment id fill the path. Retrofit matches parameters by their
     * annotations, not by their order.
     */
    @POST("reviews/{rid}/comments/{cid}/like")
    Call<JsonElement> likeComment(@Path("rid") String reviewId, @Path("cid") String commentId, @Header(TOKEN_HEADER) String token);

    @DELETE("reviews/{rid}/comments/{cid}/like")
    Call<JsonElement> unlikeComment(@Path("rid") String reviewId, @Path("cid") String commentId, @Header(TOKEN_HEADER) String token);

    /**
     * The comment text is sent as the form field content.
     */
    @FormUrlEncoded @POST("reviews/{rid}/comments")
    Call<JsonElement> postReviewComment(@Path("rid") String reviewId, @Header(TOKEN_HEADER) String token,
                             @Field("content") String comment);

    @DELETE("reviews/{rid}/comments/{cid}")
    Call<JsonElement> deleteReviewComment(@Path("rid") String reviewId, @Path("cid") String commentId,
                               @Header(TOKEN_HEADER) String token);

    /**
     * Sends the report's free-text detail and its type as two form fields alongside the token.
     */
    @FormUrlEncoded @POST("reviews/{id}/reports")
    Call<JsonElement> reportReview(@Path("id") String reviewId, @Header(TOKEN_HEADER) String token, @Field("detail") String reportDetail,
                        @Field("type") String reportType);

    @POST("reviews/{id}/like")
    Call<JsonElement> likeReview(@Path("id") String reviewId, @Header(TOKEN_HEADER) String token);

    @DELETE("reviews/{id}/like")
    Call<JsonElement> unlikeReview(@Path("id") String reviewId, @Header(TOKEN_HEADER) String token);

    /**
     * Saving a review uses the same POST/DELETE pair on a save sub-path.
     */
    @POST("reviews/{id}/save")
    Call<JsonElement> saveReview(@Path("id") String reviewId, @Header(TOKEN_HEADER) String token);

    @DELETE("reviews/{id}/save")
    Call<JsonElement> unsaveReview(@Path("id") String reviewId, @Header(TOKEN_HEADER) String token);

    // orders, payment, coupons
    @FormUrlEncoded @POST("orders")
    Call<JsonElement> getPaymentLink(@Header(TOKEN_HEADER) String token, @Field("method") int method, @Field("deal") String dealId,
                          @Field("dealKey") String dealKey, @Field("quantity") String quantity,
                          @Field("redirectUrl") String redirectUrl, @Field("cancelUrl") String cancelUrl,
                          @Field("errorUrl") String error, @Field("failureUrl") String failureUrl,
                          @Field("email") String email, @Field("name") String name, @Field("phone") String phone,
                          @Field("address") String address, @Field("comment") String comment);

    /**
     * Takes no parameters and no token.
     */
    @GET("coupons/campaign")
    Call<JsonElement> getCouponCampaign();

    /**
     * Every argument, including couponId and amount, goes out as a form field; int values are sent
     * as their decimal text.
     */
    @FormUrlEncoded @POST("coupons/check")
    Call<JsonElement> checkCoupon(@Header(TOKEN_HEADER) String token, @Field("couponId") int couponId, @Field("code") String couponCode,
                       @Field("amount") int amount, @Field("order") String orderId, @Field("id") String id,
                       @Field("type") String type, @Field("currency") String currency, @Field("email") String email);

    /**
     * Cancels through POST on a cancel sub-path; no form body is sent.
     */
    @POST("orders/{id}/cancel")
    Call<JsonElement> cancelOrder(@Path("id") String orderId, @Header(TOKEN_HEADER) String token);

    @GET("orders/{id}/continue")
    Call<JsonElement> getPaymentContiniouslyState(@Path("id") String orderId, @Header(TOKEN_HEADER) String token);

    /**
     * The me/ paths name the user by the token alone, so they take no id.
     */
    @GET("me/orders")
    Call<JsonElement> getOrderHistory(@Header(TOKEN_HEADER) String token);

    @GET("orders/{id}")
    Call<JsonElement> getOrderDetail(@Path("id") String orderId, @Header(TOKEN_HEADER) String token);

    /**
     * Fetches only a notification count, not the notifications themselves.
     */
    @GET("me/notifications/count")
    Call<JsonElement> getNotificationV2(@Header(TOKEN_HEADER) String token);

    // my profile
    @FormUrlEncoded @PUT("me/profile-picture")
    Call<JsonElement> setProfilePicture(@Header(TOKEN_HEADER) String token, @Field("profilePicture") String profilePicture);

    @FormUrlEncoded @PUT("me/gender")
    Call<JsonElement> setGender(@Header(TOKEN_HEADER) String token, @Field("gender") String gender);

    @FormUrlEncoded @PUT("me/city")
    Call<JsonElement> setCity(@Header(TOKEN_HEADER) String token, @Field("city") String city);

    // body: {"dateOfBirth": {"day", "month", "year"}}
    @PUT("me/date-of-birth")
    Call<JsonElement> setDateOfBirth(@Header(TOKEN_HEADER) String token, @Body JsonObject dateOfBirthJson);

    @FormUrlEncoded @PUT("me/display-name")
    Call<JsonElement> setDisplayName(@Header(TOKEN_HEADER) String token, @Field("displayName") String displayName);

    /**
     * Reads the token owner's own profile, unlike getUser, which takes an id and no token.
     */
    @GET("me")
    Call<JsonElement> getPrivateProfile(@Header(TOKEN_HEADER) String token);

    @FormUrlEncoded @PUT("me/phone-number")
    Call<JsonElement> updatePhoneNumber(@Header(TOKEN_HEADER) String token, @Field("phoneNumber") String phoneNumber);

    @FormUrlEncoded @PUT("me/email")
    Call<JsonElement> setEmail(@Header(TOKEN_HEADER) String token, @Field("email") String email);

    /**
     * Sends the old and new passwords together as two form fields in one PUT.
     */
    @FormUrlEncoded @PUT("me/password")
    Call<JsonElement> setPassword(@Header(TOKEN_HEADER) String token, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    // other users; ids may also be slugs
    @GET("users/{id}/reviews")
    Call<JsonElement> getUserReview(@Path("id") String userId, @Query("before") String before);

    /**
     * Takes no token; the id fills the same users/{id} path segment as its siblings.
     */
    @GET("users/{id}")
    Call<JsonElement> getUser(@Path("id") String currentOpenId);

    // token = a user slug, or the token of the user asking
    @GET("users/{id}/liked-localbizs")
    Call<JsonElement> getUserLikedLocalbiz(@Path("id") String token);

    @GET("users/{id}/following")
    Call<JsonElement> getUserFollowing(@Path("id") String userId);

    @GET("users/{id}/followers")
    Call<JsonElement> getUserFollower(@Path("id") String userId);

    @POST("users/{id}/follow")
    Call<JsonElement> follow(@Path("id") String userId, @Header(TOKEN_HEADER) String token);

    @DELETE("users/{id}/follow")
    Call<JsonElement> unfollow(@Path("id") String userId, @Header(TOKEN_HEADER) String token);

    // deals; location = "lat,lng"
    @GET("deals")
    Call<JsonElement> getDeals(@Query("district") String district, @Query("type") String type, @Query("skip") int page,
                    @Query("limit") int limit, @Query("sort") String sort, @Query("price") String price,
                    @Query("location") String location);

    /**
     * Filtered only by city, sent as a query parameter.
     */
    @GET("deals/spotlight")
    Call<JsonElement> getDealSpotlight(@Query("city") String city);

    @GET("deals/banner")
    Call<JsonElement> getDealListBanner(@Query("city") String city);

    /**
     * The platform filter is fixed in the path string, so every call sends platform=android; no
     * token is sent.
     */
    @GET("app/version?platform=android")
    Call<JsonElement> checkForUpdate();

    @GET("deal-collections/{id}")
    Call<JsonElement> getDealCollection(@Path("id") String collectionId);

    /**
     * Takes no filters, unlike getDeals.
     */
    @GET("deals/count")
    Call<JsonElement> getDealsCount();

    @GET("deals/{id}")
    Call<JsonElement> getDealDetail(@Path("id") String dealId);

    // status = "used" or "unused"
    @GET("me/vouchers")
    Call<JsonElement> getVouchers(@Header(TOKEN_HEADER) String token, @Query("status") String status);

    @GET("me/saved-deals")
    Call<JsonElement> getSavedDeals(@Header(TOKEN_HEADER) String token);

    @GET("me/liked-reviews")
    Call<JsonElement> getLikedReviews(@Header(TOKEN_HEADER) String token);

    @GET("me/saved-reviews")
    Call<JsonElement> getSavedReviews(@Header(TOKEN_HEADER) String token);

    @POST("deals/{id}/save")
    Call<JsonElement> saveDeal(@Path("id") String dealId, @Header(TOKEN_HEADER) String token);

    @DELETE("deals/{id}/save")
    Call<JsonElement> unsaveDeal(@Path("id") String dealId, @Header(TOKEN_HEADER) String token);

    // brand, search, home
    @GET("brands/{id}")
    Call<JsonElement> getBrandDetail(@Path("id") String brandId);

    /**
     * Each String filter is dropped from the URL when null. The value passed as page goes out
     * under the name skip, as in getDeals.
     */
    @GET("search/localbizs")
    Call<JsonElement> search(@Query("q") String keyword, @Query("city") String city, @Query("c") String category, @Query("skip") int page,
                  @Query("limit") int limit, @Query("sort") String sort, @Query("district") String district,
                  @Query("location") String location, @Query("p") String price, @Query("sv") String serve,
                  @Query("util") String utilities, @Query("fullmap") String fullmap);

    /**
     * Uses the same q and city names as search, without paging or sorting.
     */
    @GET("search/suggestions")
    Call<JsonElement> searchSuggestion(@Query("q") String keyword, @Query("city") String city);

    /**
     * Sits under the v2 prefix and takes no parameters.
     */
    @GET("v2/search/collections")
    Call<JsonElement> getSearchCollectionsV2();

    @GET("deal-collections")
    Call<JsonElement> getHomeDealCollections(@Query("city") String city);

    /**
     * Also under the v2 prefix, filtered by city.
     */
    @GET("v2/banners")
    Call<JsonElement> getBannersV2(@Query("city") String city);
}
