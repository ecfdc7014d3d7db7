package vn.telvetor.telvetor.model.v2;

import com.google.a.l;
import com.google.a.o;

/**
 * Per-kind deal counts, plus a total that is read from the JSON and not computed from the others.
 */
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

    /**
     * Each key missing from the JSON becomes 0, not null, so the getters never return null after
     * parse. The keys "Set menu", "Buffet" and "Gift card" contain spaces and capitals, and they
     * must match exactly.
     */
    public static DealCount parse(l json) {
        DealCount count = new DealCount();

        o jsonObject = json.k();
        if (jsonObject.a("Set menu")) {
            count.setSetMenu(jsonObject.b("Set menu").e());
        } else {
            count.setSetMenu(0);
        }
        if (jsonObject.a("Buffet")) {
            count.setBuffet(jsonObject.b("Buffet").e());
        } else {
            count.setBuffet(0);
        }
        if (jsonObject.a("Gift card")) {
            count.setGiftCard(jsonObject.b("Gift card").e());
        } else {
            count.setGiftCard(0);
        }
        if (jsonObject.a("total")) {
            count.setTotal(jsonObject.b("total").e());
        } else {
            count.setTotal(0);
        }

        return count;
    }
}
