/*
 * RecyclerView item decoration for a grid, built with top and bottom offsets and the
 * GridLayoutManager in use; its offsets come from the base ItemDecoration.
 */
package vn.telvetor.telvetor.customClass;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OffsetDecorationGrid extends RecyclerView.ItemDecoration {
    private int mTopOffset;
    private int mBottomOffset;
    private GridLayoutManager mGridLayoutManager;

    public OffsetDecorationGrid(int top, int bottom, GridLayoutManager gridLayoutManager) {
        this.mTopOffset = top;
        this.mBottomOffset = bottom;
        this.mGridLayoutManager = gridLayoutManager;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

    }
}
