// Stand-in for retrofit2.Callback (obfuscated name d.d_2).
package d;

public interface d_2<T> {
    void onResponse(b_2<T> call, l<T> response);

    void onFailure(b_2<T> call, Throwable t);
}
