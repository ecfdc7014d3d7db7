package vn.telvetor.telvetor.customClass.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import vn.telvetor.telvetor.fragment.PhotoviewerFragment;

/**
 * The photo viewer's pager. Besides paging, it reports each finished swipe to its listener by
 * direction: a mostly vertical swipe as up or down, a mostly horizontal one as left or right.
 */
public class ImageViewViewPager extends ViewPager {

    private PhotoviewerFragment.SwipeListener listener;
    private final int minSwipe;
    private float startX;
    private float startY;

    public ImageViewViewPager(Context context) {
        this(context, null);
    }

    public ImageViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        minSwipe = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setListener(PhotoviewerFragment.SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - startX;
                float dy = event.getY() - startY;
                if (listener != null) {
                    if (Math.abs(dy) > minSwipe && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0) listener.onSwipedDown();
                        else listener.onSwipedUp();
                    } else if (Math.abs(dx) > minSwipe) {
                        if (dx > 0) listener.onSwipedRight();
                        else listener.onSwipedLeft();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // PhotoView pages may hand the pager a pointer index that is already gone during a pinch;
        // the pager then throws. Such an event is not a page drag.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
