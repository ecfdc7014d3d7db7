package vn.telvetor.telvetor.listener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Recyclerview with grid layout manager
 */
public abstract class EndlessRecyclerWithGridLayoutManagerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Tag class
     */
    public static String TAG = EndlessRecyclerWithGridLayoutManagerOnScrollListener.class.getSimpleName();
    private static final int HIDE_THRESHOLD = 20;
    /**
     * Total visible items
     */
    int visibleItemCount;
    /**
     * Total of loaded items
     */
    int totalItemCount;
    /**
     * The first visible item
     */
    int firstVisibleItem;
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 1;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;
    /**
     * Starts at 1 and is raised before onLoadMore, so the first call passes page 2.
     */
    private int current_page = 1;

    private GridLayoutManager mLinearLayoutManager;

    public EndlessRecyclerWithGridLayoutManagerOnScrollListener(GridLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading) {
            // Clears loading once the total exceeds the last recorded total, even by one item.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: 24 total, 12 children on screen, first visible at 11 gives 12 <= 12, so the
        // next page is requested.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            current_page++;
            onLoadMore(current_page);

            // Blocks repeat requests from later scroll events until the item count grows.
            loading = true;
        }

        // The 20 threshold keeps small jitters from flipping the controls. The distance is zeroed
        // after each toggle.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Movement in the same direction as the current state is not counted.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    /**
     * abstract method on show
     */
    public abstract void onShow();

    /**
     * abstract method on hide
     */
    public abstract void onHide();

    /**
     * abstract method on load more
     * @param page current page in loader
     */
    public abstract void onLoadMore(int page);

}
