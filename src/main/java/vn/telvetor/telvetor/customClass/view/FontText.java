package vn.telvetor.telvetor.customClass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for headings and titles. Its font comes from the layout (fontPath, applied by
 * Calligraphy) like any other TextView.
 */
public class FontText extends TextView {

    public FontText(Context context) {
        super(context);
    }

    public FontText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
