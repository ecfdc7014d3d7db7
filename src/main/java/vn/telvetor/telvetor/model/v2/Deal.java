/*
 * Holds one deal as the server sends it, built by Gson from a JSON element through parse. Every
 * field but viewByUser comes from the server and is only read through getters. The lists start
 * empty, so a deal whose JSON omits them still returns empty lists. The boxed price fields stay
 * null when absent.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable because it travels in Intents. Prices are in VND; dates are ISO strings.
 */
public class Deal implements Serializable {
    private String _id;
    private String slug;
    public String name;
    /**
     * "Set menu", "Buffet" or "Gift card".
     */
    private String type;
    /**
     * The business id.
     */
    private String localBiz;
    /**
     * The brand id, or empty or null when the deal has no brand.
     */
    private String brand;
    /**
     * Integer rather than int, so a missing price reads as null instead of 0; unboxing a null here
     * throws, so callers check it first.
     */
    private Integer price;
    private Integer originalPrice;
    /**
     * Boxed like the prices, so it is null when the JSON has no discount.
     */
    public Integer discountPercentage;
    private String formattedDistrict;
    /**
     * Primitive counts read 0 when the key is missing.
     */
    private int impression;
    private int vouchersSold;
    /**
     * Stays an empty list, not null, when the JSON has no photos key. Photo must stay
     * Serializable, or serializing the deal fails.
     */
    private List<Photo> photos = new ArrayList<>();
    /**
     * Draft.js raw content as a JSON string, or "".
     */
    private String description;
    private List<String> highlights = new ArrayList<>();
    private List<Menu> menu = new ArrayList<>();
    private String soldFrom;
    private String soldTo;
    private String usableFrom;
    private String usableTo;
    /**
     * These flags read false when the JSON omits them.
     */
    private boolean vatIncluded;
    private boolean multipleVouchersPerBill;
    private boolean usedWithOtherPromotions;
    private boolean appliedForTakeaway;
    private List<String> otherTerms = new ArrayList<>();
    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives: a map for an object, a list
     * for an array, a Double for a number, a String for text.
     */
    private Object applicableTime;
    /**
     * Set on the client once the deal has been shown; not part of the server's data.
     */
    private boolean viewByUser;

    public String get_id() {
        return _id;
    }

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getLocalBiz() {
        return localBiz;
    }

    public String getBrand() {
        return brand;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getOriginalPrice() {
        return originalPrice;
    }

    public Integer getDiscountPercentage() {
        return discountPercentage;
    }

    public String getFormattedDistrict() {
        return formattedDistrict;
    }

    public int getImpression() {
        return impression;
    }

    public int getVouchersSold() {
        return vouchersSold;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getHighlights() {
        return highlights;
    }

    public List<Menu> getMenu() {
        return menu;
    }

    public String getSoldFrom() {
        return soldFrom;
    }

    public String getSoldTo() {
        return soldTo;
    }

    public String getUsableFrom() {
        return usableFrom;
    }

    public String getUsableTo() {
        return usableTo;
    }

    public boolean getVatIncluded() {
        return vatIncluded;
    }

    public boolean getMultipleVouchersPerBill() {
        return multipleVouchersPerBill;
    }

    public boolean getUsedWithOtherPromotions() {
        return usedWithOtherPromotions;
    }

    public boolean getAppliedForTakeaway() {
        return appliedForTakeaway;
    }

    public List<String> getOtherTerms() {
        return otherTerms;
    }

    public Object getApplicableTime() {
        return applicableTime;
    }

    public boolean isViewByUser() {
        return viewByUser;
    }

    /**
     * Changes only this object; nothing here sends the flag to the server.
     */
    public void setViewByUser(boolean viewByUser) {
        this.viewByUser = viewByUser;
    }

    public static Deal parse(JsonElement json) {
        // A new Gson per call. A null element gives a null deal.
        Gson gson = new Gson();
        return gson.fromJson(json, Deal.class);
    }

    /**
     * One menu line: a dish name and its unit. It is Serializable because it sits in the deal's
     * menu list, which is serialized along with the deal.
     */
    public static class Menu implements Serializable {
        private String name;
        private String unit;

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }
    }
}
