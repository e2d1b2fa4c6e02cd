// Stand-in for the Play services OnSuccessListener.
package b.b.b.a.f;

public interface e<T> {
    void a(T result);
}
