/*
 * Session fields filled by Gson. None has a getter, so the class is only parsed and never read
 * here.
 */
package com.ixvobex.studyedge.model.session;

import com.ixvobex.studyedge.model.login.UserInfo;

/**
 * A signed-in session: its token and the user it belongs to.
 */
public class Session {

    private String token;
    private boolean canUploadPicture;
    private UserInfo userInfo;
}
