// Stand-in for butterknife.internal.DebouncingOnClickListener under the name ClickListener that the
// binding classes use; the real class drops a second click in the same frame.
package butterknife.a;

public abstract class ClickListener extends butterknife.internal.DebouncingOnClickListener {
}
