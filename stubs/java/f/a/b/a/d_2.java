// Stand-in for uk.co.senab.photoview.PhotoView (obfuscated name f.a.b.a.d_2): the real zoomable
// image view.
package f.a.b.a;

import android.content.Context;

import uk.co.senab.photoview.PhotoView;

public class d_2 extends PhotoView {

    public d_2(Context context) {
        super(context);
    }
}
