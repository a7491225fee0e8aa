/*
 * Helpers for WeChat sharing: a static check for the WeChat package and two instance methods that
 * build a webpage message with a 60x60 thumbnail and send it through the IWXAPI given to the
 * constructor. The two share methods differ only in the target scene, timeline or single chat
 * session, and their outcome returns later through the entry activity's onResp.
 */
package com.sylevo.o2o.gooddoctor.demander.wxapi.wxutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.sylevo.o2o.gooddoctor.demander.R;

import java.util.ArrayList;
import java.util.List;

public class WeixinUtil {
    Context context;
    IWXAPI wxApi;

    public WeixinUtil(Context context, IWXAPI wxApi) {
        this.context = context;
        this.wxApi = wxApi;
    }

    /**
     * Builds the transaction id from the prefix and the current millisecond; for example, prefix
     * webpage at millisecond 12345 gives webpage12345.
     */
    private static String appendTimestamp(String prefix) {
        return prefix + System.currentTimeMillis();
    }

    public static boolean isWeixinInstalled(Context context) {
        // Flag 0 asks only for basic package info; the names are collected and matched against the
        // WeChat package name, and a null list reports not installed.
        List list = context.getPackageManager().getInstalledPackages(0);
        ArrayList pkgName = new ArrayList();
        if(list != null) {
            int i;
            for(i = 0; i < list.size(); ++i) {
                pkgName.add(((PackageInfo)list.get(i)).packageName);
            }
        }

        return pkgName.contains("com.tencent.mm");
    }

    public final boolean shareToTimeline(String imgUrl, String title, String content, String url) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = content;
        // Loads the image synchronously, blocking the calling thread until the image loader
        // returns; a null result makes the method fall back to the bundled default icon.
        Bitmap imgBitmap = ImageLoader.getInstance().loadImageSync(imgUrl);
        Bitmap thumb;
        if(imgBitmap == null) {
            imgBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_default_for_list);
        }

        // Scales to exactly 60x60 regardless of aspect ratio, so non-square images are stretched.
        thumb = Bitmap.createScaledBitmap(imgBitmap, 60, 60, true);
        // The source is recycled after scaling, so the caller-visible bitmap is only the 60x60
        // thumb; a source already 60x60 is the thumb itself and stays.
        if (thumb != imgBitmap) {
            imgBitmap.recycle();
        }
        msg.thumbData = Util.bitmapToByteArray(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // The boolean reflects whether the request was handed to WeChat, not whether the share
        // finished.
        return this.wxApi.sendReq(req);
    }

    public final boolean shareToSession(String imgUrl, String title, String content, String url) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = content;
        Bitmap imgBitmap = ImageLoader.getInstance().loadImageSync(imgUrl);
        Bitmap thumb;
        if(imgBitmap == null) {
            imgBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_default_for_list);
        }

        // Uses the same thumbnail scaling and recycling steps as the timeline share.
        thumb = Bitmap.createScaledBitmap(imgBitmap, 60, 60, true);
        if (thumb != imgBitmap) {
            imgBitmap.recycle();
        }
        msg.thumbData = Util.bitmapToByteArray(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        // The session scene targets a single chat instead of the timeline; the rest of the request
        // is identical.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return this.wxApi.sendReq(req);
    }
}
