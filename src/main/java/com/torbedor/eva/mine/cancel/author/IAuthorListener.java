package com.torbedor.eva.mine.cancel.author;

/**
 * 第三方授权结果回调，status: 1 成功, 2 取消, 3 失败
 */
public interface IAuthorListener {
    /**
     * token may be null; the cancel flow passes null with status 1.
     */
    void onAuthorCallback(String authorType, int status, AuthAccessToken token, String msg);
}
