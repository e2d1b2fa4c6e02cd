// Stand-in for the Play services Task (under the names its callers use), always already
// complete: e() successful, b() result, a() exception, a(Class) result or that exception;
// listeners added with a(...) are called at once.
package b.b.b.a.f;

import android.app.Activity;

public class g<T> {
    final T result;
    final Exception exception;

    g(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> g<T> forResult(T result) {
        return new g<>(result, null);
    }

    public static <T> g<T> forException(Exception exception) {
        return new g<>(null, exception);
    }

    public boolean e() {
        return exception == null;
    }

    public T b() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Exception a() {
        return exception;
    }

    public <X extends Throwable> T a(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        return b();
    }

    public g<T> a(Activity activity, c_2<T> listener) {
        return a(listener);
    }

    public g<T> a(c_2<T> listener) {
        listener.a(this);
        return this;
    }

    public g<T> a(e<? super T> listener) {
        if (e()) {
            listener.a(result);
        }
        return this;
    }

    public g<T> a(d listener) {
        if (!e()) {
            listener.a(exception);
        }
        return this;
    }
}
