// Stand-in for android.support.design.widget.BottomSheetDialog (design 28.0.0) under its obfuscated name.
package android.support.design.widget;

import android.content.Context;

public class b_2 extends BottomSheetDialog {
    public b_2(Context context, int theme) {
        super(context, theme);
    }
}
