/*
 * Holds a local business from the server, built by Gson through parse, with nested types for its
 * map point, opening hours and facilities. Rating and likes have setters, so a business already on
 * screen can be updated in place. The other fields are only read.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A local business. mainPhoto is a media id; rating is negative while there are no reviews.
 */
public class LocalBiz {
    private String _id;
    private String slug;
    private String name;
    private String address;
    /**
     * Starts as "", so a business without a district reads as empty text rather than null.
     */
    private String district = "";
    private String city;
    public Location location;
    private List<String> phoneNumbers = new ArrayList<>();
    /**
     * Null when the JSON has no openHours object.
     */
    private OpenHours openHours;
    private int averagePrice;
    private List<String> serves = new ArrayList<>();
    private List<Utility> utilities = new ArrayList<>();
    private String mainPhoto;
    /**
     * Boxed, so it is null when the JSON omits it; unboxing a null here throws.
     */
    private Float rating;
    private int reviewsCount;
    /**
     * Ids of the users who like the business.
     */
    public List<String> likes = new ArrayList<>();
    /**
     * A review id, or "".
     */
    private String featuredReview;
    /**
     * Deal ids.
     */
    private List<String> deals = new ArrayList<>();

    public String get_id() {
        return _id;
    }

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public Location getLocation() {
        return location;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public OpenHours getOpenHours() {
        return openHours;
    }

    public int getAveragePrice() {
        return averagePrice;
    }

    public List<String> getServes() {
        return serves;
    }

    public List<Utility> getUtilities() {
        return utilities;
    }

    public String getMainPhoto() {
        return mainPhoto;
    }

    public Float getRating() {
        return rating;
    }

    /**
     * The float is boxed into the Float field.
     */
    public void setRating(float rating) {
        this.rating = rating;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public List<String> getLikes() {
        return likes;
    }

    /**
     * Replaces the whole list rather than adding to it, so pass every liker's id.
     */
    public void setLikes(List<String> likes) {
        this.likes = likes;
    }

    public String getFeaturedReview() {
        return featuredReview;
    }

    public List<String> getDeals() {
        return deals;
    }

    public static LocalBiz parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, LocalBiz.class);
    }

    /**
     * A GeoJSON point: coordinates are [longitude, latitude].
     */
    public static class Location {
        /**
         * Index 0 is the longitude and index 1 the latitude: [106.7, 10.8] means longitude 106.7,
         * latitude 10.8. Android's LatLng takes the reverse order.
         */
        public List<Double> coordinates = new ArrayList<>();

        public List<Double> getCoordinates() {
            return coordinates;
        }
    }

    public static class OpenHours {
        public Time from;
        public Time to;

        public static class Time {
            /**
             * Hour and minute as the JSON gives them, 0 when absent: {hour: 9, minute: 30} means
             * 9:30.
             */
            public int hour;
            public int minute;
        }
    }

    /**
     * key names a facility; value says whether the business has it.
     */
    public static class Utility {
        /**
         * For example, key "wifi" with value false means the business has no wifi.
         */
        public String key;
        public boolean value;
    }
}
