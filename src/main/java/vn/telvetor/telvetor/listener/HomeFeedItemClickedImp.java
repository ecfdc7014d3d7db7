package vn.telvetor.telvetor.listener;

/**
 * Interface to handle click events
 */
public interface HomeFeedItemClickedImp {
    /**
     * On user clicked.
     *
     * @param userId the user id
     */
    void onUserClicked(String userId);

    /**
     * On main item clicked.
     *
     * @param itemId the item id
     */
    void onMainItemClicked(String itemId);

    /**
     * Call this if user is not logged in yet
     */
    void onLoginNeeded();
}
