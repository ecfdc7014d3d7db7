package vn.telvetor.telvetor.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The type Endless recycler on scroll listener.
 */
public abstract class EndlessRecyclerOnScrollListener2 extends RecyclerView.OnScrollListener {

    /**
     * The constant TAG.
     */
    public static String TAG = EndlessRecyclerOnScrollListener2.class.getSimpleName();
    private static final int HIDE_THRESHOLD = 20;
    /**
     * The Visible item count.
     */
    int visibleItemCount;
    /**
     * The Total item count.
     */
    int totalItemCount;
    /**
     * The First visible item.
     */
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
     * Instantiates a new Endless recycler on scroll listener.
     *
     * @param linearLayoutManager the linear layout manager
     */
    public EndlessRecyclerOnScrollListener2(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading) {
            // Loading clears only when the total grows by at least two past the last recorded
            // total. With previousTotal 10, a total of 11 keeps loading set and 12 clears it.
            if (totalItemCount > previousTotal + 1) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Fires when the items past the visible window number at most firstVisibleItem plus one.
        // Example: 30 total, 10 visible, first at 19 gives 20 <= 20, so it triggers.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            current_page++;
            onLoadMore(current_page);

            // Set after the callback, so no further page is requested until the total grows again.
            loading = true;
        }

        // Toggles only after more than 20 of accumulated movement. The counter restarts at zero on
        // each toggle.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Only movement against the current state adds up: downward while shown, upward while
        // hidden.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    /**
     * On show.
     */
    public abstract void onShow();

    /**
     * On hide.
     */
    public abstract void onHide();

    /**
     * On load more.
     *
     * @param page the page
     */
    public abstract void onLoadMore(int page);

}
