// Stand-in for ButterKnife 8.2.1's butterknife.internal.Finder under its obfuscated name (see Finder).
package butterknife.a;

public class b_2 extends Finder {
    b_2(butterknife.internal.Finder real) {
        super(real);
    }
}
