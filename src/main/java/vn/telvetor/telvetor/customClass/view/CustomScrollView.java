package vn.telvetor.telvetor.customClass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its callback which way the content scrolls.
 */
public class CustomScrollView extends ScrollView {

    private ScrollViewDirectionImp callback;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(ScrollViewDirectionImp callback) {
        this.callback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback == null) return;
        // A larger offset means the content moved up under the finger.
        if (t > oldt) {
            callback.onScrollUp();
        } else if (t < oldt) {
            callback.onScrollDown();
        }
    }

    public interface ScrollViewDirectionImp {
        void onScrollUp();

        void onScrollDown();
    }
}
