/*
 * Gson's parse maps a coupon JSON object onto these fields by exact field name, and each field has
 * a getter and a setter. The fields user, deal and localBiz are typed Object, so they take
 * whatever shape the JSON has. getDiscountPercentage and getMinOrderValue turn a missing value
 * into -1. Every other wrapper-typed getter returns null for a missing key.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DealCoupon {
    /**
     * Gson fills this from the JSON key "_id" exactly, because no naming policy or annotation
     * renames it.
     */
    private String _id;
    private String updatedAt;
    private String description;
    private String code;
    private String createdBy;
    /**
     * Typed Object, so after parse this holds a String, Double, Boolean, LinkedTreeMap or
     * ArrayList, matching the JSON value. Check the type before casting; the same holds for deal
     * and localBiz.
     */
    private Object user;
    private Object deal;
    private Object localBiz;
    private Integer discountPercentage;
    private Integer discountAmount;
    private Integer minOrderValue;
    /**
     * Kept as a raw string; no date parsing happens here, and the same holds for startsAt,
     * createdAt and updatedAt.
     */
    private String endsAt;
    private Integer maxUsage;
    private Boolean active;
    private Integer maxUsagePerUser;
    private Integer usageCount;
    /**
     * Filled only from a JSON key named exactly "v"; it stays null when that key is absent.
     */
    private Integer v;
    private Integer totalOrderValue;
    private Integer totalDiscountedValue;
    private Boolean stopped;
    private String startsAt;
    private String createdAt;

    /**
     * Backed by a primitive int, so it reads 0 when the JSON had no "discountValue" key, unlike
     * the Integer discount fields.
     */
    public int getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

    private int discountValue;

    public String get_id() {
        return _id;
    }

    public void set_id(String id) {
        this._id = id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Object getUser() {
        return user;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public Object getDeal() {
        return deal;
    }

    public void setDeal(Object deal) {
        this.deal = deal;
    }

    public Object getLocalBiz() {
        return localBiz;
    }

    public void setLocalBiz(Object localBiz) {
        this.localBiz = localBiz;
    }

    /**
     * -1 marks a missing percentage, while a real 0 comes back as 0. For example,
     * {"discountAmount":20000} gives -1 here and 20000 from getDiscountAmount.
     */
    public Integer getDiscountPercentage() {
        return discountPercentage == null ? -1 : discountPercentage;
    }

    public void setDiscountPercentage(Integer discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    /**
     * Unlike the percentage and minimum-order getters, this returns null when the key is missing,
     * so unboxing the result directly throws NullPointerException.
     */
    public Integer getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Integer discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * With -1 for a missing minimum, a check such as total >= getMinOrderValue() passes for any
     * non-negative total.
     */
    public Integer getMinOrderValue() {
        return minOrderValue == null ? -1 : minOrderValue;
    }

    public void setMinOrderValue(Integer minOrderValue) {
        this.minOrderValue = minOrderValue;
    }

    public String getEndsAt() {
        return endsAt;
    }

    public void setEndsAt(String endsAt) {
        this.endsAt = endsAt;
    }

    public Integer getMaxUsage() {
        return maxUsage;
    }

    public void setMaxUsage(Integer maxUsage) {
        this.maxUsage = maxUsage;
    }

    /**
     * A Boolean wrapper that is null when the key is absent, so using it directly in a condition
     * throws NullPointerException; getStopped behaves the same way.
     */
    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Integer getMaxUsagePerUser() {
        return maxUsagePerUser;
    }

    public void setMaxUsagePerUser(Integer maxUsagePerUser) {
        this.maxUsagePerUser = maxUsagePerUser;
    }

    public Integer getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(Integer usageCount) {
        this.usageCount = usageCount;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public Integer getTotalOrderValue() {
        return totalOrderValue;
    }

    public void setTotalOrderValue(Integer totalOrderValue) {
        this.totalOrderValue = totalOrderValue;
    }

    public Integer getTotalDiscountedValue() {
        return totalDiscountedValue;
    }

    public void setTotalDiscountedValue(Integer totalDiscountedValue) {
        this.totalDiscountedValue = totalDiscountedValue;
    }

    public Boolean getStopped() {
        return stopped;
    }

    public void setStopped(Boolean stopped) {
        this.stopped = stopped;
    }

    public String getStartsAt() {
        return startsAt;
    }

    public void setStartsAt(String startsAt) {
        this.startsAt = startsAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Prints user, deal and localBiz through their own toString, so a parsed map appears as
     * {key=value}. discountValue is not included.
     */
    @Override
    public String toString() {
        return "DealCoupon{" +
                "id='" + _id + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", description='" + description + '\'' +
                ", code='" + code + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", user=" + user +
                ", deal=" + deal +
                ", localBiz=" + localBiz +
                ", discountPercentage=" + discountPercentage +
                ", discountAmount=" + discountAmount +
                ", minOrderValue=" + minOrderValue +
                ", endsAt='" + endsAt + '\'' +
                ", maxUsage=" + maxUsage +
                ", active=" + active +
                ", maxUsagePerUser=" + maxUsagePerUser +
                ", usageCount=" + usageCount +
                ", v=" + v +
                ", totalOrderValue=" + totalOrderValue +
                ", totalDiscountedValue=" + totalDiscountedValue +
                ", stopped=" + stopped +
                ", startsAt='" + startsAt + '\'' +
                ", createdAt='" + createdAt + '\'' +
                '}';
    }

    /**
     * Each call builds a new Gson. A JSON number with a fractional part in one of the Integer
     * fields makes Gson throw JsonSyntaxException instead of rounding.
     */
    public static DealCoupon parse(JsonElement json){
        Gson gson = new Gson();
        return gson.fromJson(json, DealCoupon.class);
    }
}
