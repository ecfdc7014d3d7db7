// Stand-in for rx.Subscription (probable; obfuscated name e.e_2). The app only declares two unused
// fields of this type.
package e;

public interface e_2 {
}
