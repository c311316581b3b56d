// Stand-in for Google sign-in Auth: the sign-in screen's result is the signed-in account, or cancelled (12501).
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = data -> {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
        return new GoogleSignInResult(account, account != null ? Status.RESULT_SUCCESS : new Status(12501, "Sign in cancelled"));
    };
}
