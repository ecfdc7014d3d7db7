package vn.telvetor.telvetor.model.v2;

/**
 * A home banner. imageURL is a full URL; banners are shown in ascending order.
 */
public class Banner {
    private String imageURL;
    private String linkTo;
    private int order;

    public String getImageURL() {
        return imageURL;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public int getOrder() {
        return order;
    }
}
