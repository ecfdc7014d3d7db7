// Stand-in for ButterKnife 8.2.1's butterknife.internal.ViewBinder under the package name some
// binding classes use (butterknife.a); bridges the real bind(Finder, ...) like e_2.
package butterknife.a;

import butterknife.Unbinder;

public interface ViewBinder<T> extends butterknife.internal.ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);

    @Override
    default Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        return bind(Finder.of(finder), target, source);
    }
}
