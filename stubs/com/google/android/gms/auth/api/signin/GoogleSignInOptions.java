// Stand-in for the sign-in options: g is the games sign-in, Builder(options).a() builds.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions g = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions a() {
            return g;
        }
    }
}
