package com.sylevo.o2o.gooddoctor.demander.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sylevo.o2o.gooddoctor.demander.wxapi.wxutil.WeixinUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // recycling and compressing as a device does
    public void aPictureOfThumbnailSizeIsShared() throws Exception {
        File picture = new File(app.getFilesDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 60×60 PNG is already thumbnail-sized, so the shared thumbnail is expected to keep
            // its width of 60.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        final List<SendMessageToWX.Req> sent = new ArrayList<>();
        // Only sendReq calls are recorded. Every method answers false, which fits only boolean and
        // void methods of IWXAPI.
        IWXAPI weChat = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add((SendMessageToWX.Req) args[0]));
        WeixinUtil share = new WeixinUtil(app, weChat);
        assertTrue(share.shareToTimeline("file://" + picture.getPath(), "测试", "内容", "http://example.com/t"));
        assertTrue(share.shareToSession("file://" + picture.getPath(), "测试", "内容", "http://example.com/t"));
        // Index 1 is the session share, the second call.
        Bitmap thumb = BitmapFactory.decodeByteArray(sent.get(1).message.thumbData, 0, sent.get(1).message.thumbData.length);
        assertEquals(60, thumb.getWidth());
    }

    @Test
    public void aPayResultIsShown() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = -1;
        paid.errStr = "余额不足";
        entry.onResp(paid);
        // The toast shows errStr after "pay code:", not the numeric errCode.
        assertTrue(ShadowToast.showedToast("pay code:余额不足"));
        // The entry activity finishes once it has handled the response.
        assertTrue(entry.isFinishing());
    }
}
