// Stand-in for butterknife.internal.DebouncingOnClickListener under the name a_2 that the
// binding classes use; the real class drops a second click in the same frame.
package butterknife.a;

public abstract class a_2 extends butterknife.internal.DebouncingOnClickListener {
}
