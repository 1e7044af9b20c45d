// Stand-in for the Facebook sign-in service, which can't be had here: instead of Facebook's
// sign-in screen, it hands back an AccessToken (the served facebook-core class) for the token it
// was given with useToken, or null as a cancelled sign-in when it was given none. The backend's
// stand-in decides what that token stands for.
package com.ixvobex.studyedge.stub.facebook;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

import java.util.Collections;
import java.util.Date;

public final class FacebookSignIn {

    private static String token;

    /** The token the next sign-in hands back (what the user would get from Facebook). */
    public static void useToken(String facebookToken) {
        token = facebookToken;
    }

    public static AccessToken logIn(Activity activity) {
        if (token == null) {
            return null;
        }
        Date now = new Date();
        Date expires = new Date(now.getTime() + 60L * 24 * 3600 * 1000);
        return new AccessToken(token, activity.getPackageName(), "user-" + token, Collections.singleton("email"),
                null, null, AccessTokenSource.WEB_VIEW, expires, now, expires);
    }
}
