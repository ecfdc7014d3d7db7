/*
 * Shared constants for the app: activity request codes, size and count limits, string keys for
 * response entries and notification types, and flags. Values are read directly by other classes,
 * so changing one changes behaviour wherever it is used.
 */
package vn.telvetor.telvetor.config;

public class Constant {
    /**
     * Request codes run from 100 to 114 without repeats, letting a result handler tell each
     * request apart; a new code must not reuse any of these values.
     */
    public static final int REQUEST_ENABLE_PGS = 100;
    public static final int REQUEST_DEAL_FILTER = 101;
    public static final int REQUEST_SELECT_IMAGE = 102;
    public static final int REQUEST_SEARCH_FILTER = 103;
    public static final int REQUEST_GOOGLE_SIGNIN = 104;
    public static final int REQUEST_NOT_PURCHASED_ORDER = 105;
    public static final int REQUEST_PAYMENT_LINK = 106;
    public static final int REQUEST_LOGIN = 107;
    public static final int REQUEST_FINE_LOCATION = 108;
    public static final int REQUEST_FINE_LOCATION_AND_OPEN_GPS_SETTING = 109;
    public static final int REQUEST_OPENACTIVITY_FROM_FIREBASE = 110;
    public static final int REQUEST_OPEN_PLAY_STORE = 111;
    public static final int REQUEST_EDIT_REVIEW = 112;
    public static final int REQUEST_PICK_SINGLE_IMAGE = 113;
    public static final int REQUEST_EDIT_PROFILE = 114;
    public static final int MAX_IMAGE_SELECTED = 10;
    public static final int SEARCH_HISTORY_MAX_ITEM = 3;
    /**
     * Zero means no delay is added for the splash timeout.
     */
    public static final int SPLASH_TIME_OUT = 0;
    /**
     * Kept outside the 100 to 114 range used by the other request codes.
     */
    public static final int REQUEST_SEARCH = -9074;
    /**
     * FCM_TYPE is a key name; the three constants after it share its prefix and are values checked
     * against it.
     */
    public static final String FCM_TYPE = "type";
    public static final String FCM_TYPE_DEAL = "deal";
    public static final String FCM_TYPE_ALL_DEAL = "all_deal";
    public static final String FCM_TYPE_DEAL_COLLECTION = "deal_collection";
    /**
     * The following strings name entries looked up by key, so each must match the key text
     * exactly.
     */
    public static final String ENTITY = "entities";
    public static final String RESULT = "result";
    public static final String PHOTO = "photos";
    public static final String VOUCHERS = "vouchers";
    public static final String DEAL = "deals";
    public static final String DEAL_COLLECTIONS = "dealCollections";
    public static final String LOCALBIZ = "localBizs";
    public static final String BRANDS = "brands";
    public static final String USER = "users";
    public static final String REVIEWS = "reviews";
    public static final String COMMENT = "comments";
    public static final String PAYMENT_LINK = "paymentLink";
    public static final String PAYMENT_METHOD = "paymentMethod";
    public static final String PAYMENT_STATE_DONE = "telvetor-update-payment-done";
    public static final String ORDERS = "orders";
    public static final String TOTAL = "total";
    public static final String HASMORE = "hasMore";
    public static final String REMOVEDIDS = "removedIds";
    public static final int REVIEW_MIN_LENGTH=140;
    public static final int REVIEW_NUMBER_OF_COMMENT=3;
    public static final boolean IMAGE_RESIZE = false;
    public static final int UPLOADIMAGE_MAXSIZE=3072;
    /**
     * Both page sizes are 10; paging code that checks for a full page depends on these values.
     */
    public static final int DEAL_ITEM_PER_PAGE=10;
    public static final int LOCALBIZ_ITEM_PER_PAGE=10;

    public static final boolean DEBUG = false;
    /**
     * Unlike DEBUG, LOG is not final, so it can be switched at run time.
     */
    public static boolean LOG = false;

    /*Segment key*/
    public static final String SEGMENT_WRITEKEY = "YOUR_SEGMENT_WRITE_KEY";
}
