/*
 * Holds the event names sent to analytics, one string constant per tracked action; callers pass
 * these constants rather than literal strings.
 */
package vn.telvetor.telvetor.config;

/**
 * The string value, not the constant name, is what gets recorded: HOME_DEAL_PAGE sends
 * "search_deal_page", HOME_FEED_PAGE sends "feed_page", and SEARCH_SUGGESTION_CLICK uses hyphens,
 * so editing a value changes the event name.
 */
public class SegmentKey {

    public static final String HOME = "home";
    public static final String SIGN_UP = "sign_up";
    public static final String DEAL_PAGE = "deal_page";
    public static final String CREATE_ORDER = "create_order";
    public static final String CHECK_COUPON = "check_coupon";
    public static final String PAYMENT_CLICK = "payment_click";
    public static final String PAYMENT_SUCCESS = "payment_success";
    public static final String PAYMENT_FAILURE = "payment_failure";
    public static final String PAYMENT_CANCEL = "payment_cancel";
    public static final String BUY_DEAL = "buy_deal";
    public static final String SEARCH = "search";
    public static final String HOME_DEAL_PAGE = "search_deal_page";
    public static final String FILTER_DEAL = "filter_deal";
    public static final String REVIEW_BIZ = "review_biz";
    public static final String HOME_FEED_PAGE = "feed_page";
    public static final String DEAL_CARD_CLICK = "deal_card_click";
    public static final String BANNER_CLICK = "banner_click";
    public static final String HOME_DEAL_COLLECTION_CLICK= "home_deal_collection_click";
    public static final String HOME_DEAL_COLLECTION_DEAL_CLICK= "home_deal_collection_deal_click";
    public static final String REVIEW_POST_COMMENT= "comment_review";
    public static final String DEAL_IMPRESSION = "deal_impression";
    public static final String SEARCH_SUGGESTION_CLICK = "search-suggesion-click";
    public static final String HOME_PAGE = "m_home_page";
}
