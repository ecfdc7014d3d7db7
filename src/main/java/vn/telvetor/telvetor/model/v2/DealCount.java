/*
 * Reads per-category deal counts from a JSON object whose keys contain spaces, such as "Set menu"
 * and "Gift card". Any missing key becomes 0, so parse never leaves a field null. For example,
 * {"Buffet":3,"total":5} gives setMenu 0, buffet 3, giftCard 0 and total 5.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DealCount {
    private Integer setMenu;
    private Integer buffet;
    private Integer giftCard;
    private Integer total;

    public Integer getSetMenu() {
        return setMenu;
    }

    public void setSetMenu(Integer setMenu) {
        this.setMenu = setMenu;
    }

    public Integer getBuffet() {
        return buffet;
    }

    public void setBuffet(Integer buffet) {
        this.buffet = buffet;
    }

    public Integer getGiftCard() {
        return giftCard;
    }

    public void setGiftCard(Integer giftCard) {
        this.giftCard = giftCard;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public static DealCount parse(JsonElement json) {
        DealCount count = new DealCount();

        // getAsJsonObject throws IllegalStateException when json is not an object. A key that is
        // present but holds JSON null passes has() and then fails in getAsInt().
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("Set menu")) {
            count.setSetMenu(jsonObject.get("Set menu").getAsInt());
        } else {
            count.setSetMenu(0);
        }
        if (jsonObject.has("Buffet")) {
            count.setBuffet(jsonObject.get("Buffet").getAsInt());
        } else {
            count.setBuffet(0);
        }
        if (jsonObject.has("Gift card")) {
            count.setGiftCard(jsonObject.get("Gift card").getAsInt());
        } else {
            count.setGiftCard(0);
        }
        // total is copied from its own key; it is not the sum of the three category counts.
        if (jsonObject.has("total")) {
            count.setTotal(jsonObject.get("total").getAsInt());
        } else {
            count.setTotal(0);
        }

        return count;
    }
}
