/*
 * Deletes the stored token for one auth type from the private preferences file; tokens for other
 * types stay.
 */
package com.torbedor.eva.mine.cancel.author;

import android.content.Context;

/**
 * 第三方授权凭证的本地存储
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "third_author_token";

    public static void clear(Context context, String authorType) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().remove(authorType).apply();
    }
}
