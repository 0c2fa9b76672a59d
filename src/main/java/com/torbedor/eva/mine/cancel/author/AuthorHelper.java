/*
 * Runs third-party login requests and hands each result to the listener that asked for it.
 * thirdAuthor stores the listener under its type key in a shared static map and starts
 * ZYAuthorActivity. A WeChat result later comes in through weixinResultCallBack, which maps the
 * SDK error code to success, cancel or error. Those three build a Result with status 1, 2 or 3,
 * and onFinishResult takes the listener out of the map before calling it. A listener must be
 * registered before its result arrives, or the WeChat entry points return false and deliver
 * nothing.
 */
package com.torbedor.eva.mine.cancel.author;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.torbedor.eva.mine.sls.LoginResultTrace;

public class AuthorHelper {
    /**
     * Type keys shared by the listener map and the AuthorType extra; of these, only the weixin key
     * is turned into a result by the code here.
     */
    public static final String THIRD_AUTHOR_QQ = "qq"; // qq
    public static final String THIRD_AUTHOR_WEIXIN = "weixin"; // 微信
    public static final String THIRD_AUTHOR_SINA_WEIBO = "weibo"; // 新浪微博
    public static final String THIRD_AUTHOR_ALIPAY = "alipay"; // 支付宝
    public static final String THIRD_AUTHOR_YOUDAO = "youdao"; // 有道
    public static final String THIRD_AUTHOR_DOUYIN = "douyin"; // 抖音


    public static final String WX_STATE = "ZY_shortplay";
    public static final String WX_SCOPE = "snsapi_message,snsapi_userinfo,snsapi_friend";


    /**
     * Held while a result is handed to its listener; it is a separate lock from the class lock
     * taken by the synchronized static methods.
     */
    private static final Object mLocked = new Object();

    /**
     * At most one pending listener per type key: a second thirdAuthor for the same type overwrites
     * the first, which then never gets a result.
     */
    private static final ArrayMap<String, IAuthorListener> mCallbackHashMap = new ArrayMap<>();


    public final static synchronized void clear(Context cx, String type) {
        AccessTokenKeeper.clear(cx, type);
    }

    /**
     * 微信回调结果
     *
     */
    public static final synchronized boolean weixinResultCallBack(BaseResp resp) {
        // A null response is not consumed: false is returned and the pending listener stays
        // registered.
        if (resp == null) {
            return false;
        }
        int type = resp.getType();
        // Only auth responses are handled, and only while a WeChat listener is waiting; anything
        // else returns false and leaves the map untouched.
        if (type != ConstantsAPI.COMMAND_SENDAUTH || mCallbackHashMap.get(THIRD_AUTHOR_WEIXIN) == null) {
            return false;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Bundle bundle = new Bundle();
                // The response is written into a Bundle so its values are read from the same keys
                // the Bundle overload uses.
                resp.toBundle(bundle);
                String code = bundle.getString("_wxapi_sendauth_resp_url");
                String uid = bundle.getString("_wxapi_sendauth_resp_token");
                // ERR_OK with a missing or empty first value still counts as an error, with an
                // empty message.
                if (code != null && !code.equals("")) {
                    AuthAccessToken token = new AuthAccessToken(THIRD_AUTHOR_WEIXIN);
                    token.mUid = uid;
                    // The first key's value becomes mAccessToken and the second's mUid; the uid
                    // may be null, since only the first value is checked.
                    token.mAccessToken = code;
                    AuthorHelper.success(THIRD_AUTHOR_WEIXIN, token);
                } else {
                    AuthorHelper.error(THIRD_AUTHOR_WEIXIN, "");
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                AuthorHelper.cancel(THIRD_AUTHOR_WEIXIN);
                break;
            default:
                AuthorHelper.error(THIRD_AUTHOR_WEIXIN, "");
        }
        return true;
    }

    /**
     * 微信回调结果
     *
     */
    public static final synchronized boolean weixinResultCallBack(int type, int result, Bundle bundle) {
        // Same decision path as the BaseResp overload, but each outcome is also reported through
        // LoginResultTrace before the listener is called; a null bundle returns false and keeps
        // the listener registered.
        if (bundle == null) {
            return false;
        }
        if (type != ConstantsAPI.COMMAND_SENDAUTH || mCallbackHashMap.get(THIRD_AUTHOR_WEIXIN) == null) {
            return false;
        }
        switch (result) {
            case BaseResp.ErrCode.ERR_OK:
                String code = bundle.getString("_wxapi_sendauth_resp_url");
                String uid = bundle.getString("_wxapi_sendauth_resp_token");
                if (code != null && !code.equals("")) {
                    new LoginResultTrace("微信登录","success",200,"获取微信token").reportTechAndSensor(null,0,false);
                    AuthAccessToken token = new AuthAccessToken(THIRD_AUTHOR_WEIXIN);
                    token.mUid = uid;
                    token.mAccessToken = code;
                    AuthorHelper.success(THIRD_AUTHOR_WEIXIN, token);
                } else {
                    new LoginResultTrace("微信登录","error",-1,"获取微信token").reportTechAndSensor(null,0,false);
                    AuthorHelper.error(THIRD_AUTHOR_WEIXIN, "");
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                new LoginResultTrace("微信登录","user_cancel",-1,"获取微信token").reportTechAndSensor(null,0,false);

                AuthorHelper.cancel(THIRD_AUTHOR_WEIXIN);
                break;
            default:

                new LoginResultTrace("微信登录","error_default",-1,"获取微信token").reportTechAndSensor(null,0,false);
                AuthorHelper.error(THIRD_AUTHOR_WEIXIN, "");
        }
        return true;
    }

    /**
     * 用第三方授权登录
     *
     * @param context
     * @param authorType
     * @param callback
     */
    public final static synchronized void thirdAuthor(Context context, String authorType, IAuthorListener callback) {
        thirdAuthor(context, authorType, callback, "");
    }

    /**
     * 用第三方授权登录，并附带授权信息
     */
    public final static synchronized void thirdAuthor(Context context, String authorType, IAuthorListener callback, String authInfo) {
        // Off the main thread, or with a null context, nothing happens: no listener is stored and
        // the callback is never called.
        if (Looper.getMainLooper() == Looper.myLooper() && context != null) {
            // Registered before the activity starts so that a result coming back from it finds the
            // listener.
            mCallbackHashMap.put(authorType, callback);
            Intent intent = new Intent();
            intent.putExtra("AuthorType", authorType);
            intent.putExtra( "authInfo", authInfo);
            intent.setClass(context, ZYAuthorActivity.class);
            // NEW_TASK lets a non-Activity context start the screen; SINGLE_TOP reuses the
            // instance if it is already on top of its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }

    }

    /**
     * Synchronized like the other entry points, so it does not run while a login is registered or
     * a WeChat result is delivered.
     */
    public static synchronized void removeListener(IAuthorListener iThirdAuthorListener) {
        // The containsValue check skips the loop when the listener is null or is not registered
        // under any key.
        if (mCallbackHashMap.size() > 0 && iThirdAuthorListener != null && mCallbackHashMap.containsValue(iThirdAuthorListener)) {
            // values().remove 每次只删除一个映射，循环删除该监听的全部映射
            while (mCallbackHashMap.values().remove(iThirdAuthorListener)) ;
        }
    }

    /**
     * 授权时必须设置第三方的PlatformKey
     */
    public final static String platformKey(Context cx, String authorType) {
        // cx and authorType must be non-null; a key is returned only for the weixin type with a
        // non-empty package name, and every other case gives an empty string.
        String pkn = cx.getApplicationContext().getPackageName();
        String key = "";
        if (pkn != null && !pkn.equals("")) {
            if (authorType.equals(AuthorHelper.THIRD_AUTHOR_WEIXIN)) {
                key = "YOUR_WX_APP_ID";
            } else {
                key = "";
            }
        } else {
            key = "";
        }
        return key;
    }


    protected final static void success(String authorType, AuthAccessToken token) {
        synchronized (mLocked) {
            onFinishResult(authorType, new Result(authorType, 1, token, ""));
        }
    }

    protected final static void cancel(String authorType) {
        synchronized (mLocked) {
            onFinishResult(authorType, new Result(authorType, 2, null, ""));
        }
    }

    /**
     * Status 3 carries no token and the given message, which both WeChat paths always pass as
     * empty.
     */
    protected final static void error(String authorType, String msg) {
        synchronized (mLocked) {
            onFinishResult(authorType, new Result(authorType, 3, null, msg));
        }
    }

    /**
     * The listener is removed before every result is handed to it, so each registration gets at
     * most one callback and one made from inside the callback stays; a later result for the same
     * type with no new registration is dropped.
     */
    private static void onFinishResult(String authorType, Result result) {
        IAuthorListener callback = mCallbackHashMap.remove(authorType);

        if (callback != null) {
            callback.onAuthorCallback(result.mAuthorType, result.mCallStatus, result.mToken, result.msg);
        }
    }


    /**
     * Holds one outcome: status 1, 2 or 3, a token only for status 1, and the type key; the fields
     * are set once in the constructor.
     */
    private static class Result {
        private int mCallStatus;
        private AuthAccessToken mToken;

        private String msg;

        private String mAuthorType;


        private Result(String authorType, int callStatus, AuthAccessToken token, String msg) {
            this.mCallStatus = callStatus;
            this.mToken = token;
            this.msg = msg;
            this.mAuthorType = authorType;
        }
    }


}
