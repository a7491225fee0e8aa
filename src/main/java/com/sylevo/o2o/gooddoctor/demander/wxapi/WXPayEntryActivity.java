/*
 * Activity that the WeChat SDK opens with a payment result: it maps the error code to a message,
 * posts that message on the default EventBus as a CloseChargeActivityEvent, and then finishes.
 */
package com.sylevo.o2o.gooddoctor.demander.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylevo.cp365.events.CloseChargeActivityEvent;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public final void onReq(BaseReq req) {
        // Only responses are relayed; a request from WeChat just closes this screen.
        this.finish();
    }

    @Override
    public final void onResp(BaseResp resp) {
        // Code 0 gives the success text, -2 the cancel text and -1 a retry hint suggesting
        // clearing WeChat's cache, while any other code falls back to the SDK's errStr.
        String message = resp.errCode == -1 ? "支付遇到问题，请重试，如果再次失败，可以偿试清除微信的缓存" : resp.errCode == 0 ?
                "充值成功" : resp.errCode == -2 ? "用户取消充值操作" : resp.errStr;
        // The post happens before finish, so subscribers receive the message while this activity
        // is still closing.
        EventBus.getDefault().post(new CloseChargeActivityEvent(message));
        this.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        this.wxApi.handleIntent(this.getIntent(), this);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        this.wxApi.handleIntent(intent, this);
    }
}
