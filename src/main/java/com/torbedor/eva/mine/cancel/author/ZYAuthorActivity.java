/*
 * Shows no UI. For WeChat it registers the app id and sends an auth request; for any other type it
 * reports an error through AuthorHelper. In both cases it finishes at once.
 */
package com.torbedor.eva.mine.cancel.author;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 第三方授权页：向微信请求授权后关闭；微信的结果由宿主经 MineProvider.weixinResultCallBack 交给
 * AuthorHelper，再回调登记的监听。其他类型暂不支持，直接回调失败。
 */
public class ZYAuthorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String authorType = getIntent().getStringExtra("AuthorType");
        if (AuthorHelper.THIRD_AUTHOR_WEIXIN.equals(authorType)) {
            String appId = AuthorHelper.platformKey(this, authorType);
            // The true flag asks the WeChat SDK to check the app signature.
            IWXAPI api = WXAPIFactory.createWXAPI(this, appId, true);
            api.registerApp(appId);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = AuthorHelper.WX_STATE;
            api.sendReq(req);
        } else {
            AuthorHelper.error(authorType, "不支持的授权类型");
        }
        finish();
    }
}
