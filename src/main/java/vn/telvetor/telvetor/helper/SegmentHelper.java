/*
 * Sends analytics events, screen views, aliases and identities to the Segment client, and writes
 * some of them to the log. Most methods copy fields from a model object into a fresh HashMap under
 * fixed key names and pass it to track or screen. Those two wrap the map in a Properties object
 * and send it using the application context. Most public methods catch and log their own
 * exceptions, so a null model or a missing field drops the event instead of reaching the caller.
 * trackSearch and trackSearchSuggestionClicked build their maps outside any try and leave the
 * catching to track. No state is kept between calls.
 */
package vn.telvetor.telvetor.helper;

import com.activeandroid.Cache;
import com.segment.analytics.Analytics;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.util.HashMap;
import java.util.Map;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.config.UserConfiguration;
import vn.telvetor.telvetor.model.v2.Banner;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.DealCollection;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.response.DealResponse;

public class SegmentHelper {
    private static final String TAG = "SegmentHelper";

    /**
     * Copies parameters into a new Properties before sending. Any exception from building or sending is
     * only logged.
     */
    public static void track(String event, Map<String, Object> parameters) {
        try {
            Properties properties = new Properties();
            // A null map throws here, before anything is sent, so the exception is only logged.
            properties.putAll(parameters);
            // The client is looked up from the application context on every call.
            Analytics.with(TelveTorApplication.get()).track(event, properties);

            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            }

        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Values can be of any type; after the screen call every entry is also written to the log, so
     * the log shows what was sent.
     */
    public static void screen(String category, String name, Map<String, ?> parameters) {
        try {
            Properties properties = new Properties();
            properties.putAll(parameters);

            Analytics.with(TelveTorApplication.get()).screen(category, name, properties);

            // The entries are logged between a SCREEN header and an END SCREEN footer, so one
            // screen view can be picked out of the log.
            LogUtil.i("SCREEN: " + category +" - " + name);

            for (Map.Entry<String, ?> entry : parameters.entrySet()) {
                LogUtil.i("   > " + entry.getKey() + " : " + entry.getValue());
            }
            LogUtil.i("=====END SCREEN====");

        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void alias(String userId) {
        try {
            // Links userId to the identity the client currently holds; a failure is only logged.
            Analytics.with(TelveTorApplication.get()).alias(userId);

            LogUtil.i("ALIAS: " + userId);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void screenDeal(DealResponse currentDealResponse) {
        try {
            // Every put runs before screen, so a null deal, localBiz, applicable time or photo
            // list throws, is logged, and no screen is sent at all.
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("deal_id", currentDealResponse.deal.get_id());
            parameters.put("deal_price", currentDealResponse.deal.getPrice());
            parameters.put("deal_original_price", currentDealResponse.deal.getOriginalPrice());
            parameters.put("deal_type", currentDealResponse.deal.getType());
            // The applicable time is sent in its toString form rather than as the object itself.
            parameters.put("deal_applicable_time", currentDealResponse.deal.getApplicableTime().toString());
            parameters.put("deal_sold_to", currentDealResponse.deal.getSoldTo());
            parameters.put("deal_sold_from", currentDealResponse.deal.getSoldFrom());
            parameters.put("deal_photos_count", currentDealResponse.deal.getPhotos().size());

            parameters.put("localbiz_id", currentDealResponse.localBiz.get_id());
            parameters.put("localbiz_name", currentDealResponse.localBiz.getName());
            parameters.put("localbiz_address", currentDealResponse.localBiz.getAddress());
            parameters.put("localbiz_rating", currentDealResponse.localBiz.getRating());


            // An empty category is passed, so the screen is recorded only under the name
            // deal_page.
            SegmentHelper.screen("", "deal_page", parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void identify(User user) {
        try {
            // Collects the same user fields that trackSignup sends, but here they are sent as
            // traits under the user's id.
            Map<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("androidVersion", DeviceUlti.getVersionName());
            parameters.put("display_name", user.getDisplayName());
            parameters.put("email", user.getEmail());
            parameters.put("gender", user.getGender());
            parameters.put("userId", user.get_id());
            parameters.put("phone_number", user.getPhoneNumber());
            parameters.put("sigup_source", user.getSignupSource());

            // A user without a Facebook record gets an empty facebook_id instead of having the key
            // left out.
            if (user.getFacebook() != null) {
                parameters.put("facebook_id", user.getFacebook().getFacebookId());
            } else {
                parameters.put("facebook_id", "");
            }

            Traits properties = new Traits();
            properties.putAll(parameters);

            // An empty Options object is passed, so no per-call settings are added.
            Analytics.with(TelveTorApplication.get()).identify(user.get_id(), properties, new Options());

            LogUtil.i("IDENTIFY: " + user.getDisplayName());

            // The IDENTIFY block logs every trait after the call, ending with an END IDENTIFY
            // line.
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                LogUtil.i("   > " + entry.getKey() + " : " + entry.getValue());
            }

            LogUtil.i("=====END IDENTIFY====");


        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackSignup(User user) {
        try {
            // Sends the identify fields as a sign_up track event instead of traits; track writes
            // no log block for it.
            Map<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("androidVersion", DeviceUlti.getVersionName());
            parameters.put("display_name", user.getDisplayName());
            parameters.put("email", user.getEmail());
            parameters.put("gender", user.getGender());
            parameters.put("userId", user.get_id());
            parameters.put("phone_number", user.getPhoneNumber());
            parameters.put("sigup_source", user.getSignupSource());

            if (user.getFacebook() != null) {
                parameters.put("facebook_id", user.getFacebook().getFacebookId());
            } else {
                parameters.put("facebook_id", "");
            }

            SegmentHelper.track("sign_up", parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackBuyDeal(Deal currentDeal) {
        try {
            Map<String, Object> parameters = new HashMap<String, Object>();

            // Only the id, price, original price and type of the deal are sent, with no local
            // business fields.
            parameters.put("deal_id", currentDeal.get_id());
            parameters.put("deal_price", currentDeal.getPrice());
            parameters.put("deal_original_price", currentDeal.getOriginalPrice());
            parameters.put("deal_type", currentDeal.getType());

            SegmentHelper.track("buy_deal", parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackOrderCreated(String eventName,Map<String, Object> parameters) {
        try {
            // Passes the caller's event name and map through unchanged; this catch is a second
            // layer around the one inside track.
            SegmentHelper.track(eventName, parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackBannerCLick(Banner bannerSelected) {
        try {
            Map<String, Object> parameters = new HashMap<String, Object>();

            // The banner's link target is the only field recorded.
            parameters.put("link_to", bannerSelected.getLinkTo());

            SegmentHelper.track("banner_click", parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackCouponCodeChecked(String code, int totalAmount) {
        try {
            Map<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("code", code);
            // totalAmount is boxed to Integer when it is put into the map.
            parameters.put("totalAmount", totalAmount);

            SegmentHelper.track("check_coupon", parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackReviewCommentCreated(String commentBody, String reviewId, String localBizId) {
        try {
            Map<String, Object> parameters = new HashMap<String, Object>();

            // The comment body is sent in full under the key content, next to the review and
            // business ids.
            parameters.put("content", commentBody);
            parameters.put("review_id", reviewId);
            parameters.put("localbiz_id", localBizId);

            SegmentHelper.track("comment_review", parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackDealCardClicked(Deal currentDeal) {
        try {
            Map<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("id", currentDeal.get_id());
            parameters.put("name", currentDeal.getName());
            parameters.put("original_price", currentDeal.getOriginalPrice());
            parameters.put("price", currentDeal.getPrice());

            SegmentHelper.track("deal_card_click", parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackDealImpression(String element,Deal currentDeal) {
        try {
            Map<String, Object> parameters = new HashMap<String, Object>();

            // Sends the same four deal fields as trackDealCardClicked, plus the element the deal
            // appeared in.
            parameters.put("element", element);
            parameters.put("id", currentDeal.get_id());
            parameters.put("name", currentDeal.getName());
            parameters.put("original_price", currentDeal.getOriginalPrice());
            parameters.put("price", currentDeal.getPrice());

            SegmentHelper.track("deal_impression", parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackHomeDealCollectionClicked(String elementName,DealCollection currentDealCollection) {
        try {
            Map<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("_id", currentDealCollection.get_id());
            // countDeals is the size of the collection's deal list at click time; a null list
            // throws, is logged, and the event is dropped.
            parameters.put("countDeals", currentDealCollection.getDeals().size());
            parameters.put("element", elementName);
            parameters.put("name", currentDealCollection.getName());

            SegmentHelper.track("home_deal_collection_click", parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackHomeDealClicked(Deal currentDeal) {
        try {
            Map<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("id", currentDeal.get_id());
            parameters.put("name", currentDeal.getName());
            parameters.put("original_price", currentDeal.getOriginalPrice());
            parameters.put("price", currentDeal.getPrice());

            Properties properties = new Properties();
            properties.putAll(parameters);

            // Sends directly instead of through track, taking the context from ActiveAndroid's
            // Cache rather than TelveTorApplication.get().
            Analytics.with(Cache.getContext()).track("home_deal_collection_deal_click", properties);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackOrderCanceled(String orderId) {
        try {
            Map<String, Object> parameters = new HashMap<String, Object>();

            // The cancel and failure events carry only the order id, under the key id.
            parameters.put("id", orderId);

            SegmentHelper.track("payment_cancel", parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackOrderFailure(String orderId) {
        try {
            Map<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("id", orderId);

            SegmentHelper.track("payment_failure", parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackReviewBiz(LocalBiz currentLocalBiz,String content,int rate,int countImage) {
        try {
            // This overload reads the business id and name from a LocalBiz; the overload below
            // takes them as strings and sends the same review_biz keys.
            Map<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("content", content);
            parameters.put("images_count", countImage);
            parameters.put("localbiz_id", currentLocalBiz.get_id());
            parameters.put("localbiz_name", currentLocalBiz.getName());
            parameters.put("rating", rate);

            SegmentHelper.track("review_biz",parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackReviewBiz(String localBizId,String localBizName,String content,int rate,int countImage) {
        try {
            Map<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("content", content);
            parameters.put("images_count", countImage);
            parameters.put("localbiz_id", localBizId);
            parameters.put("localbiz_name", localBizName);
            parameters.put("rating", rate);

            SegmentHelper.track("review_biz",parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackOrderSuccess(Order order,Deal currentDeal) {
        try {
            Map<String, Object> parameters = new HashMap<String, Object>();

            // revenue and total_price both take getTotalWorth, and revenueType carries the payment
            // method.
            parameters.put("id", order.get_id());
            parameters.put("couponCode", order.getCouponCode());
            parameters.put("deal_price", currentDeal.getPrice());
            parameters.put("deal_original_price", currentDeal.getOriginalPrice());
            parameters.put("discount_amout", order.getDiscountValue());
            parameters.put("deal_name", currentDeal.getName());
            parameters.put("revenueType", order.getPaymentMethod());
            parameters.put("revenue", order.getTotalWorth());
            parameters.put("quantity", order.getQuantity());
            parameters.put("total_price", order.getTotalWorth());
            // The phone and email come from getDeliveredTo through toString; a missing delivery
            // record or a null phone or email throws, is logged, and the whole event is dropped.
            parameters.put("phone", order.getDeliveredTo().getPhone().toString());
            parameters.put("email", order.getDeliveredTo().getEmail().toString());
            parameters.put("fullname", order.getDeliveredTo().getFullName());

            SegmentHelper.track("payment_success", parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackFilterDeal(String sort) {
        try {
            UserConfiguration userConfiguration = TelveTorApplication.getUserConfiguration();

            Map<String, Object> parameters = new HashMap<String, Object>();

            // district, sort and type are resolved at call time from the positions saved in the
            // deal configuration.
            parameters.put("district", StringHelper.getDealDistrictFilter(Cache.getContext(),userConfiguration.getDealConfiguration().getDealDistrictPos()));
            // The sort argument goes under the key price, while the key sort carries the saved
            // sort choice.
            parameters.put("price", sort);
            // The saved position indexes the deal_sort_value array, e.g. position 2 sends the
            // third entry; a position outside the array throws, is caught, and no event is sent.
            parameters.put("sort", Cache.getContext().getResources().getStringArray(R.array.deal_sort_value)[userConfiguration.getDealConfiguration().getDealSortPos()]);
            parameters.put("type", StringHelper.getDealTypeDisplay(Cache.getContext(),userConfiguration.getDealConfiguration().getDealTypePos()));

            SegmentHelper.track("filter_deal", parameters);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void trackSearch(String element,String key,String sort) {
        // There is no try block here: HashMap accepts null values, so null arguments only become
        // null entries, and track catches any error in sending.
        Map<String, Object> parameters = new HashMap<String, Object>();

        parameters.put("element", element);
        parameters.put("key", key);
        parameters.put("sort", sort);

        SegmentHelper.track("search", parameters);
    }

    public static void trackSearchSuggestionClicked(Deal currentDeal,LocalBiz currentLocalBiz,String keySearch,String elementName) {
        Map<String, Object> parameters = new HashMap<String, Object>();

        // The deal and business fields are each optional: a null argument just leaves its keys
        // out, so the event can carry either one, both or neither, along with key and type.
        if(currentDeal != null) {
            parameters.put("deal_id", currentDeal.get_id());
            parameters.put("deal_name", currentDeal.getName());
            parameters.put("deal_original_price", currentDeal.getOriginalPrice());
            parameters.put("deal_price", currentDeal.getPrice());
        }

        if(currentLocalBiz != null) {

            parameters.put("localbiz_address", currentLocalBiz.getAddress());
            // localbiz_deals_count is the size of the business's deal list.
            parameters.put("localbiz_deals_count", currentLocalBiz.getDeals().size());
            parameters.put("localbiz_id", currentLocalBiz.get_id());
            parameters.put("localbiz_name", currentLocalBiz.getName());
            parameters.put("localbiz_ratting", currentLocalBiz.getRating());
        }

        parameters.put("key", keySearch);
        // elementName goes under the key type, not element as in the other search and impression
        // events.
        parameters.put("type", elementName);

        SegmentHelper.track("search-suggesion-click", parameters);
    }
}
