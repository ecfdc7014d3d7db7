// Stand-in for uk.co.senab.photoview.PhotoViewAttacher (obfuscated name f.a.b.a.e_2): only its
// listener types, which are the real ones.
package f.a.b.a;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class e_2 {
    private e_2() {
    }

    /** Stand-in for PhotoViewAttacher.OnViewTapListener. */
    public interface g extends PhotoViewAttacher.OnViewTapListener {
    }

    /** Stand-in for PhotoViewAttacher.OnScaleChangeListener. */
    public interface e_3 extends PhotoViewAttacher.OnScaleChangeListener {
    }
}
