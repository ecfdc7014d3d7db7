/*
 * Adds a top gap above the first adapter item of a RecyclerView and a bottom gap below the last,
 * leaving the items in between without offsets.
 */
package vn.telvetor.telvetor.customClass;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OffsetDecoration extends RecyclerView.ItemDecoration {
    private int mTopOffset;
    private int mBottomOffset;

    public OffsetDecoration(int top, int bottom) {
        this.mTopOffset = top;
        this.mBottomOffset = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int dataSize = state.getItemCount();
        int position = parent.getChildAdapterPosition(view);
        // With no items, the rect is left as the base class set it.
        if (dataSize == 0) {
            // no-op
        }else if (dataSize == 1) {
            // A single item is both first and last, so it gets both gaps; here every view gets
            // them, whatever its position.
            outRect.set(0, mTopOffset, 0, mBottomOffset);
        }else if (position == 0) {
            // E.g. with 5 items, position 0 gets the top gap, position 4 gets the bottom gap, and
            // positions 1 to 3 get none.
            outRect.set(0, mTopOffset, 0, 0);
        }else if (position == dataSize - 1) {
            outRect.set(0, 0, 0, mBottomOffset);
        }else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
