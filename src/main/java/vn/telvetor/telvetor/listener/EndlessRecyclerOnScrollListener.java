package vn.telvetor.telvetor.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for a list (or grid) that asks for the next page when the end of the list is
 * near, and reports when the user scrolls far enough down (hide) or back up (show).
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int HIDE_THRESHOLD = 20;
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 1;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;
    /**
     * Starts at 1 and is raised before onLoadMore, so the first request asks for page 2.
     */
    private int current_page = 1;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * @param layoutManager the list's layout manager, a LinearLayoutManager or a GridLayoutManager
     */
    public EndlessRecyclerOnScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.mLinearLayoutManager = (LinearLayoutManager) layoutManager;
    }

    /**
     * Starts paging again from the first page, for a list that is being loaded anew.
     */
    public void reset() {
        previousTotal = 0;
        loading = true;
        current_page = 1;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading) {
            // The page asked for has arrived once the total grows.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            current_page++;
            onLoadMore(current_page);

            loading = true;
        }

        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onLoadMore(int page);

}
