// Stand-in for ButterKnife 8.2.1's butterknife.internal.ViewBinder under its obfuscated name.
// ButterKnife.bind() loads X_ViewBinder by reflection and calls the real bind(Finder, ...);
// the default method below hands that on to the app's bind(b_2, ...).
package butterknife.a;

import butterknife.Unbinder;

public interface e_2<T> extends butterknife.internal.ViewBinder<T> {
    Unbinder bind(b_2 finder, T target, Object source);

    @Override
    default Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        return bind(Finder.of(finder), target, source);
    }
}
