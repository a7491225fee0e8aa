/*
 * Activity that the WeChat SDK launches to deliver results. onCreate and onNewIntent hand the
 * incoming intent to the SDK, which calls back onReq or onResp, and both callbacks finish the
 * activity. An authorization response carrying a code is rebroadcast inside the app, other
 * responses produce a share toast, and a pay response is also logged and toasted.
 */
package com.sylevo.o2o.gooddoctor.demander.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate; onNewIntent relies on it already being set.
     */
    private IWXAPI wxApi;

    @Override
    public final void onReq(BaseReq req) {
        // Only responses are relayed; a request from WeChat just closes this screen.
        this.finish();
    }

    @Override
    public final void onResp(BaseResp resp) {
        // type 5: pay response
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d("weixin", "onPayFinish,errCode=" + resp.errCode);
            Toast.makeText(this, "pay code:" + resp.errStr, Toast.LENGTH_LONG).show();
        }

        // On the authorization path a null code sends nothing, so the receiver only ever sees a
        // non-null code.
        if ((resp instanceof SendAuth.Resp)) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            Log.d("WXEntry", "code =" + authResp.code + " url = " + authResp.url);
            if (authResp.code != null) {
                Intent intent = new Intent();
                intent.putExtra("code", authResp.code);
                intent.setAction("com.sylevo.o2o.health_care.demander.weixinauth.RECEIVER_ACTION");
                // Restricting the broadcast to this package keeps it from being delivered to other
                // apps' receivers.
                intent.setPackage(this.getPackageName());
                this.sendBroadcast(intent);
            }
        } else {
            // Picks the toast text from the error code: OK, user cancel and auth denied each get
            // their own share message, and any other code gets a generic one.
            String message = resp.errCode == BaseResp.ErrCode.ERR_OK ? "分享成功" : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "分享取消" : resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED ? "分享被拒绝" :
                    "分享返回";
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }

        this.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        this.wxApi.handleIntent(this.getIntent(), this);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent rather than the one that
        // started the activity.
        this.setIntent(intent);
        this.wxApi.handleIntent(intent, this);
    }
}
