// Stand-in for the Play services OnCompleteListener.
package b.b.b.a.f;

public interface c_2<T> {
    void a(g<T> task);
}
