/*
 * String constants for the JSON field names the response wrappers read, so each name is spelled in
 * one place. In the responses shown, RESULT and ENTITIES are top-level fields, TOTAL and DEALS can
 * sit inside a result object, VALUE holds an array of collections, and plural names such as DEALS,
 * LOCALBIZS, BRANDS, REVIEWS, USERS, PHOTOS and DEAL_COLLECTIONS name groups under entities.
 */
package vn.telvetor.telvetor.model.v2.common;

public class Key {
    public static final String _ID = "_id";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    public static final String DISPLAY_NAME = "displayName";
    public static final String MESSAGE = "message";
    public static final String VALUE = "value";
    public static final String ERROR = "error";
    public static final String ERRORS = "errors";
    public static final String CODE = "code";
    public static final String MSG = "msg";
    public static final String TOKEN = "token";
    /**
     * Spelled "localBizs" with a capital B; Gson field lookup is case-sensitive, so this exact
     * spelling must match the body.
     */
    public static final String LOCALBIZS = "localBizs";
    public static final String DEALS = "deals";
    public static final String BRANDS = "brands";
    public static final String RESULT = "result";
    public static final String STORIES = "stories";
    public static final String ENTITIES = "entities";
    public static final String PHOTOS = "photos";
    public static final String USER = "user";
    public static final String USERS = "users";
    public static final String RESULTS = "results";
    public static final String REVIEWS = "reviews";
    public static final String COMMENTS = "comments";
    public static final String VOUCHERS = "vouchers";
    public static final String REMOVED_IDS = "removedIds";
    public static final String ORDERS = "orders";
    public static final String DEAL_COLLECTIONS = "dealCollections";
    public static final String ORDER = "order";
    public static final String TOTAL = "total";
    public static final String HASMORE = "hasMore";
    public static final String REDIRECT_URL = "redirectURL";
    public static final String CAN_PAYMENT = "canPayment";
    public static final String PAYMENT_METHOD = "paymentMethod";
    public static final String PAYMENT_LINK = "paymentLink";
}
