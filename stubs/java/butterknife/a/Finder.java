// Stand-in for ButterKnife 8.2.1's butterknife.internal.Finder under the package name the app's
// binding classes use (butterknife.a). It wraps the real Finder enum and hands every call on to it;
// the short names a(..) are findRequiredView / findRequiredViewAsType / castView.
package butterknife.a;

import android.view.View;

public class Finder {
    private static final Finder[] WRAPPED = new Finder[butterknife.internal.Finder.values().length];

    final butterknife.internal.Finder real;

    Finder(butterknife.internal.Finder real) {
        this.real = real;
    }

    /** The wrapper of a real Finder (one per enum constant). */
    public static b_2 of(butterknife.internal.Finder real) {
        synchronized (WRAPPED) {
            Finder f = WRAPPED[real.ordinal()];
            if (f == null) {
                f = new b_2(real);
                WRAPPED[real.ordinal()] = f;
            }
            return (b_2) f;
        }
    }

    public final View findRequiredView(Object source, int id, String who) {
        return real.findRequiredView(source, id, who);
    }

    public final <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        return real.findRequiredViewAsType(source, id, who, cls);
    }

    public final <T> T castView(View view, int id, String who, Class<T> cls) {
        return real.castView(view, id, who, cls);
    }

    public final View a(Object source, int id, String who) {
        return findRequiredView(source, id, who);
    }

    public final <T> T a(Object source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    public final <T> T a(View view, int id, String who, Class<T> cls) {
        return castView(view, id, who, cls);
    }
}
