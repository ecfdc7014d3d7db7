/*
 * Static helpers that pull pieces out of a normalized JSON response, where result holds one id or
 * a list of ids and entities maps each entity group to an object keyed by id. The getters log
 * failures and return "", null or an empty or partial list instead of throwing. The two
 * parseStructuredObject methods walk an entity group and hand each id and value to a callback that
 * builds the model, and the find methods look a built model up by id.
 */
package vn.telvetor.telvetor.model.v2.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.Photo;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.ReviewComment;
import vn.telvetor.telvetor.model.v2.Story;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.Voucher;

/**
 * Parses JSON elements into structured objects
 *
 */
public class Parser {
    /**
     * Turns a JSON array into its string values; null, JSON null or any non-array input gives an
     * empty list.
     */
    public static List<String> jsonArrayToListString(JsonElement jsonElement) {
        List<String> result = new ArrayList<String>();

        if (jsonElement != null && !jsonElement.isJsonNull()) {
            if (jsonElement.isJsonArray()) {
                JsonElement jsonElement1;
                for (final Iterator<JsonElement> iterator = jsonElement.getAsJsonArray().iterator(); iterator.hasNext(); ) {
                    jsonElement1 = iterator.next();
                    // Skips JSON nulls and empty strings, so ["a", null, "", "b"] becomes ["a",
                    // "b"].
                    if (jsonElement1.isJsonNull() || (jsonElement1.getAsString().length() <= 0)) continue;
                    result.add(jsonElement1.getAsString());
                 }
            }
        }

        return result;
    }

    /**
     * Reads result as one string, such as an entity id; a null element, a non-object, a missing
     * field or a non-string value is logged and gives "".
     */
    public static String getResult(JsonElement jsonElement) {
        String result = "";
        try {
            result = jsonElement.getAsJsonObject().get(Key.RESULT).getAsString();
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return result;
    }

    /**
     * Same lookup as getResult for an object-valued result; any failure is logged and gives null,
     * so callers must handle null.
     */
    public static JsonObject getResultAsObject(JsonElement jsonElement) {
        JsonObject result = null;
        try {
            result = jsonElement.getAsJsonObject().get(Key.RESULT).getAsJsonObject();
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return result;
    }

    /**
     * Takes the array itself, not the whole response; elements read before a failure stay in the
     * list, and null or a non-array gives an empty list.
     */
    public static List<String> getResults(JsonElement jsonElement) {
        List<String> result = new ArrayList<>();
        try {
            for (JsonElement elem : jsonElement.getAsJsonArray()) {
                result.add(elem.getAsString());
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return result;
    }

    /**
     * Returns null after logging when entities is missing or not an object.
     */
    public static JsonObject getEntities(JsonElement jsonElement) {
        JsonObject result = null;
        try {
            result = jsonElement.getAsJsonObject().get(Key.ENTITIES).getAsJsonObject();
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return result;
    }

    /**
     * Calls the callback once per entry, in the object's entry order, with the entry's key and
     * value; null, JSON null or a non-object does nothing.
     */
    public static void parseStructuredObject(JsonElement jsonElement, IJsonArrayParser parser) {
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            if (jsonElement.isJsonObject()) {
                Set<Map.Entry<String, JsonElement>> jsonSet = jsonElement.getAsJsonObject().entrySet();
                for (Map.Entry<String, JsonElement> item : jsonSet) {
                    parser.onParse(item.getKey(), item.getValue());
                }
            }
        }
    }

    /**
     * Visits only the given keys, in the order of the keys list, skipping keys the object lacks;
     * keys ["d2", "d1"] reach the callback as d2 then d1 whatever the JSON order, and a key listed
     * twice is visited twice.
     */
    public static void parseStructuredObjectByKey(JsonElement jsonElement, List<String> keys, IJsonArrayParser parser) {
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                for (String key : keys) {
                    if (jsonObject.has(key)) {
                        parser.onParse(key, jsonObject.get(key));
                    }
                }
            }
        }
    }

    /**
     * Linear search that returns the first element whose id equals the given id, or null when none
     * matches; the find methods below repeat this for their own types.
     */
    public static User findUser(List<User> list, String id) {
        User result = null;

        for (User user : list) {
            if (user.get_id().equals(id)) {
                result = user;
                break;
            }
        }

        return result;
    }

    public static Voucher findVoucher(List<Voucher> list, String id) {
        Voucher result = null;

        for (Voucher obj : list) {
            if (obj.get_id().equals(id)) {
                result = obj;
                break;
            }
        }

        return result;
    }

    public static Order findOrder(List<Order> list, String id) {
        Order result = null;

        for (Order obj : list) {
            if (obj.get_id().equals(id)) {
                result = obj;
                break;
            }
        }

        return result;
    }

    public static Deal findDeal(List<Deal> list, String id) {
        Deal result = null;

        for (Deal obj : list) {
            if (obj.get_id().equals(id)) {
                result = obj;
                break;
            }
        }

        return result;
    }

    public static Story findStory(List<Story> list, String id) {
        Story result = null;

        for (Story obj : list) {
            if (obj.get_id().equals(id)) {
                result = obj;
                break;
            }
        }

        return result;
    }

    public static Photo findPhoto(List<Photo> list, String id) {
        Photo result = null;

        for (Photo obj : list) {
            if (obj.get_id().equals(id)) {
                result = obj;
                break;
            }
        }

        return result;
    }

    public static Review findReview(List<Review> list, String id) {
        Review result = null;

        for (Review obj : list) {
            if (obj.get_id().equals(id)) {
                result = obj;
                break;
            }
        }

        return result;
    }

    public static ReviewComment findReviewComment(List<ReviewComment> list, String id) {
        ReviewComment result = null;

        for (ReviewComment obj : list) {
            if (obj.get_id().equals(id)) {
                result = obj;
                break;
            }
        }

        return result;
    }

    public static LocalBiz findLocalBiz(List<LocalBiz> list, String id) {
        LocalBiz result = null;

        for (LocalBiz obj : list) {
            if (obj.get_id().equals(id)) {
                result = obj;
                break;
            }
        }

        return result;
    }

    /**
     * Receives one entry's key and value; the response classes use it to parse each entity into
     * their own lists.
     */
    public interface IJsonArrayParser {
        void onParse(String key, JsonElement jsonElement);
    }
}
