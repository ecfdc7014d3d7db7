// Stand-in for android.support.design.widget.BottomSheetDialogFragment (design 28.0.0) under its
// obfuscated name. Its dialog is the b_2 stand-in, so subclasses can cast it to b_2.
package android.support.design.widget;

import android.app.Dialog;
import android.os.Bundle;

public class c_2 extends BottomSheetDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new b_2(getContext(), getTheme());
    }
}
