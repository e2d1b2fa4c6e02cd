// Stand-in for the Play services OnFailureListener.
package b.b.b.a.f;

public interface d {
    void a(Exception exception);
}
