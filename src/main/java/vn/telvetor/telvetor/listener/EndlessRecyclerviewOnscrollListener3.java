package vn.telvetor.telvetor.listener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for a grid that asks for more items when the end of the list is near.
 */
public abstract class EndlessRecyclerviewOnscrollListener3 extends RecyclerView.OnScrollListener {

    private int mPreviousTotal = 0;
    private boolean mLoading = true;
    /**
     * Requests start two items before the end, earlier than the threshold of one used by the other
     * listeners.
     */
    private int mVisibleThreshold = 2;
    private int mFirstVisibleItem;
    private int mVisibleItemCount;
    private int mTotalItemCount;

    private int mCurrentPage = 1;

    private GridLayoutManager mGridLayoutManager;

    /**
     * Instantiates a new endless recyclerview onscroll listener 3.
     *
     * @param gridLayoutManager the grid layout manager
     */
    public EndlessRecyclerviewOnscrollListener3(GridLayoutManager gridLayoutManager) {
        this.mGridLayoutManager = gridLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        mVisibleItemCount = recyclerView.getChildCount();
        mTotalItemCount = mGridLayoutManager.getItemCount();
        mFirstVisibleItem = mGridLayoutManager.findFirstVisibleItemPosition();

        if (mLoading) {
            // Any growth of the total, even one item, ends loading here.
            if (mTotalItemCount > mPreviousTotal) {
                mLoading = false;
                mPreviousTotal = mTotalItemCount;
            }
        }
        // Example: 40 total, 8 visible, first at 30 gives 32 <= 32, so it triggers.
        if (!mLoading && (mTotalItemCount - mVisibleItemCount)
                <= (mFirstVisibleItem + mVisibleThreshold)) {
            // End has been reached
            mCurrentPage++;
            // No page number is passed. mCurrentPage is advanced but is only kept inside this
            // class.
            onLoadMore();

            mLoading = true;
        }
    }

    /**
     * On load more.
     */
    public abstract void onLoadMore();
}
