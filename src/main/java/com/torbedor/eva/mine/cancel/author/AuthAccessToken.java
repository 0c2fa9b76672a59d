/*
 * Holds an auth type, a user id and a token; the constructor sets only the type.
 */
package com.torbedor.eva.mine.cancel.author;

/**
 * 第三方授权凭证
 */
public class AuthAccessToken {
    public String mAuthorType;
    public String mUid;
    public String mAccessToken;

    public AuthAccessToken(String authorType) {
        mAuthorType = authorType;
    }
}
