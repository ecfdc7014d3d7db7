/*
 * Adds a bottom gap below the last adapter item of a RecyclerView; every other item gets no
 * offset.
 */
package vn.telvetor.telvetor.customClass;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BottomOffsetDecoration extends RecyclerView.ItemDecoration {
    private int mBottomOffset;

    public BottomOffsetDecoration(int bottomOffset) {
        this.mBottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int dataSize = state.getItemCount();
        int position = parent.getChildAdapterPosition(view);
        // With no items the last position would be -1, the same value a view without an adapter
        // position reports, so the count check keeps such a view from getting the gap; e.g. with 3
        // items only position 2 gets it.
        if (dataSize > 0 && position == dataSize - 1) {
            outRect.set(0, 0, 0, mBottomOffset);
        }else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
