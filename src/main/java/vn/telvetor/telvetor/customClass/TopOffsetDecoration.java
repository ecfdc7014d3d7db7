/*
 * Adds a top gap above the first adapter item of a RecyclerView; every other item gets no offset.
 */
package vn.telvetor.telvetor.customClass;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TopOffsetDecoration extends RecyclerView.ItemDecoration {
    private int mTopOffset;

    public TopOffsetDecoration(int topOffset) {
        this.mTopOffset = topOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int dataSize = state.getItemCount();
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position reports -1, which fails this check, so it gets no gap.
        if (dataSize > 0 && position == 0) {
            outRect.set(0, mTopOffset, 0, 0);
        }else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
