/*
 * Connects the RongIM SDK to the app through one shared instance that serves as user info provider
 * and as the receive, conversation behaviour, connection status and send listener. init builds
 * that instance and its constructor registers every listener, so nothing is wired, and getInstance
 * returns null, until init has run. When a message is sent, its text, voice or image is forwarded
 * to the app's backend through AppClient. Text is decoded by getEmotion and posted straight away,
 * while voice and images are uploaded first and the URL returned is posted through upmsg. A forced
 * logout plays a warning sound and opens a login screen, discussion notifications cache the
 * discussion name, and setOtherListener swaps the default extension module for MyExtensionModule.
 */
package io.rong.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.plugin.MyExtensionModule;
import com.sylevo.cp365.ui.activity.KeepOneLoginActivity;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import io.rong.app.message.AgreedFriendRequestMessage;
import io.rong.app.message.RcRewardMessage;
import io.rong.app.ui.widget.WinToast;
import io.rong.common.RLog;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.DiscussionNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.PublicServiceMultiRichContentMessage;
import io.rong.message.PublicServiceRichContentMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public final class RongCloudEvent implements RongIM.ConversationBehaviorListener, RongIM.OnSendMessageListener, RongIM.UserInfoProvider, RongIMClient.ConnectionStatusListener, RongIMClient.OnReceiveMessageListener {
    static final String TAG = RongCloudEvent.class.getSimpleName();
    /**
     * Set by init; getInstance returns null until then.
     */
    private static RongCloudEvent mRongCloudInstance;
    /**
     * Backend client used by getImgUrl, getVoiceUrl and upmsg; each of its calls returns an
     * observable that is subscribed on the spot.
     */
    AppClient appClient = new AppClient();
    private Handler mHandler;
    /**
     * The context given to init, kept for the instance's whole life and used for toasts, the
     * warning sound, starting the login activity and the config preferences.
     */
    private Context mContext;

    /**
     * Private so that only init builds it; the listeners are registered here, so they are in place
     * as soon as the instance exists.
     */
    private RongCloudEvent(Context context) {
        mContext = context;
        initDefaultListener();
    }

    /**
     * Double-checked: the outer test skips the lock once the instance is set, and the inner test
     * stops two racing threads from both constructing it. Later calls ignore their context
     * argument.
     */
    public static void init(Context context) {
        if (mRongCloudInstance == null) {
            synchronized (RongCloudEvent.class) {
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new RongCloudEvent(context);
                }
            }
        }

    }

    public static RongCloudEvent getInstance() {
        return mRongCloudInstance;
    }

    /**
     * One object fills all five roles; the true flag on setUserInfoProvider asks the SDK to cache
     * the user info returned.
     */
    private void initDefaultListener() {
        RongIM.setUserInfoProvider(this, true);//设置用户信息提供者。
        RongIM.setOnReceiveMessageListener(this);//设置消息接收监听器。
        RongIM.setConversationBehaviorListener(this);//设置会话界面操作的监听器。
        RongIM.setConnectionStatusListener(this);//设置连接状态的监听器。
        RongIM.getInstance().setSendMessageListener(this);//设置发送消息的监听器。
        RongIM.getInstance().setMessageAttachedUserInfo(true);//设置是否将用户信息附加在发出的消息中。
    }

    @Override
    public final UserInfo getUserInfo(String userId) {
        //根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK。
        // A null userId, or no DemoContext yet, yields a null UserInfo.
        if (userId == null || DemoContext.getInstance() == null) {
            return null;
        }
        DemoContext.getInstance().getUserInfosById(userId);
        // The answer comes from DemoContext's getUserInfoById and is handed to the SDK unchanged,
        // null included.
        return DemoContext.getInstance().getUserInfoById(userId);
    }

    /**
     * Only two statuses get extra handling; every status, handled or not, is logged first.
     */
    @Override
    public final void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        Log.d(TAG, "onChanged:" + connectionStatus);
        switch (connectionStatus) {
            case KICKED_OFFLINE_BY_OTHER_CLIENT://您的帐号在别的设备上登录，\n您被迫下线！
                // The warning tone is loaded from the app package's raw resources through an
                // android.resource URI.
                MediaPlayer player = MediaPlayer.create(this.mContext, Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.tip_warning));
                // The player lets its resources go once the sound is over.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                player.start();

                // Logs out the local account before opening KeepOneLoginActivity; NEW_TASK is
                // needed because mContext need not be an Activity context.
                CaiboApp.getInstance().logout();
                Intent intent = new Intent(this.mContext, KeepOneLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.mContext.startActivity(intent);

                break;
            case NETWORK_UNAVAILABLE://网络不可用
                WinToast.toast(this.mContext, "网络不可用");

                break;
        }
    }

    /**
     * Only logs; returning false leaves the SDK's default click handling in place.
     */
    @Override
    public final boolean onMessageClick(final Context context, View view, final Message message) {//当点击消息时执行。
        Log.e(TAG, "----onMessageClick");
        if (!(message.getContent() instanceof RichContentMessage) && !(message.getContent() instanceof ImageMessage)
                && !(message.getContent() instanceof PublicServiceMultiRichContentMessage)
                && !(message.getContent() instanceof PublicServiceRichContentMessage)) {
            message.getContent();
        }

        Log.d("Begavior", message.getObjectName() + ":" + message.getMessageId());
        return false;
    }

    /**
     * False leaves link handling to the SDK.
     */
    @Override
    public final boolean onMessageLinkClick(Context context, String link) {//当点击链接消息时执行。
        return false;
    }

    /**
     * Logs, and false keeps the SDK's default long-press behaviour.
     */
    @Override
    public final boolean onMessageLongClick(Context context, View view, Message message) {//当长按消息时执行
        Log.e(TAG, "----onMessageLongClick");
        return false;
    }

    /**
     * Sorts incoming content by type, mostly for logging; the int argument is ignored. Only a
     * discussion notification has a side effect, refreshing the cached discussion name.
     */
    @Override
    public final boolean onReceived(Message message, int i) {//当收到消息时执行
        MessageContent content = message.getContent();
        if (content instanceof TextMessage) {//文本消息
            TextMessage textMessage = (TextMessage) content;
            textMessage.getExtra();
            Log.d(TAG, "onReceived-TextMessage:" + textMessage.getContent());
        } else if (content instanceof RcRewardMessage) {
        } else if (content instanceof ImageMessage) {//图片消息
            ImageMessage imageMessage = (ImageMessage) content;
            Log.d(TAG, "onReceived-ImageMessage:" + imageMessage.getRemoteUri());
        } else if (content instanceof VoiceMessage) {//语音消息
            VoiceMessage voiceMessage = (VoiceMessage) content;
            Log.d(TAG, "onReceived-voiceMessage:" + voiceMessage.getUri().toString());
        } else if (content instanceof RichContentMessage) {//图文消息
            RichContentMessage richContentMessage = (RichContentMessage) content;
            Log.d(TAG, "onReceived-RichContentMessage:" + richContentMessage.getContent());
        } else if (content instanceof InformationNotificationMessage) {
            InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) content;
            Log.e(TAG, "onReceived-informationNotificationMessage:" + informationNotificationMessage.getMessage());
        } else if (content instanceof AgreedFriendRequestMessage) {

        } else if (content instanceof ContactNotificationMessage) {
        } else if (content instanceof DiscussionNotificationMessage) {
            DiscussionNotificationMessage discussionNotificationMessage = (DiscussionNotificationMessage) content;
            Log.d(TAG, "onReceived-discussionNotificationMessage:getExtra;" + discussionNotificationMessage.getOperator());
            // Looks up the discussion by the message's target id so the stored name follows any
            // change the notification reports.
            setDiscussionName(message.getTargetId());
        } else {
            Log.d(TAG, "onReceived-其他消息，自己来判断处理");
        }
        return false;//false：有notifi方式，true:无notifi通知
    }

    /**
     * Runs before sending; returning the same message lets it go out unchanged.
     */
    @Override
    public final Message onSend(Message message) { //消息发送之前
        MessageContent content = message.getContent();

        if (content instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) content;
            Log.e("qinxiao", "--onSend:" + textMessage.getContent() + ", extra=" + message.getExtra());
        }
        return message;
    }

    /**
     * Makes three separate passes over the sent status. The first shows a toast on failure only
     * for a blacklist rejection. The second asks the user to log in again when a failure meets a
     * missing DEMO_TOKEN. The third, on SENT, forwards content to the backend with type code 1 for
     * text, 2 for voice and 3 for image. It always returns false.
     */
    @Override
    public final boolean onSent(final Message message, RongIM.SentMessageErrorCode errorCode) {//消息发送之后。
        Log.e("qinxiao", "onSent:" + message.getObjectName() + ", extra=" + message.getExtra());
        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            if (errorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM) {
                //不在聊天室
            } else if (errorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION) {
                //不在讨论组
            } else if (errorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP) {
                //不在群组
            } else if (errorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
                //你在他的黑名单中
                WinToast.toast(this.mContext, "你在对方的黑名单中");
            }
        }

        MessageContent content = message.getContent();
        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            // The "default" fallback marks a missing DEMO_TOKEN, so only a failure with no stored
            // token prompts a new login.
            SharedPreferences sp = DemoContext.getInstance().getSharedPreferences();
            String str = sp.getString("DEMO_TOKEN","default");
            if (str.equals("default")) {
                Toast.makeText(this.mContext, "请重新登录", Toast.LENGTH_SHORT).show();
            }
        }
        if (message.getSentStatus() != Message.SentStatus.FAILED) {
            // Any status other than SENT forwards nothing, so only a confirmed send reaches the
            // backend.
            if (message.getSentStatus() == Message.SentStatus.SENT) {//消息发送成功
                if (content instanceof TextMessage) {//文本消息
                    TextMessage textMessage = (TextMessage) content;

                    // Text passes through getEmotion first, so the backend receives the decoded
                    // characters and not the [/uXXXX] codes.
                    uploadOrderMsg(getEmotion(textMessage.getContent()), "1", message.getTargetId());
                    Log.e(TAG, "onSent-TextMessage:" + textMessage.getContent());
                } else if (content instanceof RcRewardMessage) {
                    RcRewardMessage rewardMessage=(RcRewardMessage)content;

                    message.getContent().getClass().getAnnotation(MessageTag.class);
                    new String(rewardMessage.encode());
                } else if (content instanceof ImageMessage) {//图片消息
                    ImageMessage imageMessage = (ImageMessage) content;
                    // The local file path goes on; getImgUrl uploads the file and posts the
                    // returned URL in its place.
                    uploadOrderMsg(imageMessage.getLocalUri().getPath(), "3",
                            message.getTargetId());
                    Log.d(TAG, "onSent-ImageMessage:" + imageMessage.getLocalUri());
                } else if (content instanceof VoiceMessage) {//语音消息
                    VoiceMessage voiceMessage = (VoiceMessage) content;
                    // Voice is passed by its local file path for getVoiceUrl to upload.
                    uploadOrderMsg(voiceMessage.getUri().getPath(), "2", message.getTargetId());
                    Log.d(TAG, "onSent-voiceMessage:" + voiceMessage.getUri().toString());
                } else if (content instanceof RichContentMessage) {//图文消息
                    RichContentMessage richContentMessage = (RichContentMessage) content;
                    Log.d(TAG, "onSent-RichContentMessage:" + richContentMessage.getContent());
                } else {
                    Log.d(TAG, "onSent-其他消息，自己来判断处理");
                }
            }
        }
        return false;
    }

    /**
     * 将文本中 [/uXXXX] 形式的十六进制编码替换为对应的字符
     *
     * @param str
     * @return
     */
    private String getEmotion(String str) {
        // Example: "a[/u41]b" becomes "aAb", because hex 41 is 65, which is 'A'. A code above
        // 10FFFF, or beyond the int range, is no character and stays as it was typed.
        String patternString = "\\[/u([0-9A-Fa-f]+)\\]";
        // Compiled on each call; group 1 captures the hex digits between "[/u" and "]".
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(str);

        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String emotion;
            try {
                // NumberFormatException extends IllegalArgumentException, so this one clause
                // catches both a failed parse and a failed code point conversion.
                emotion = String.valueOf(Character.toChars(Integer.parseInt(matcher.group(1), 16)));
            } catch (IllegalArgumentException e) {
                // group() is the whole match, brackets included, so the original text is kept.
                emotion = matcher.group();
            }
            // Quoted, so that a dollar sign or backslash it decodes to is taken as text.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(emotion));
        }
        // Copies whatever follows the last match; with no match at all, sb ends up equal to str.
        matcher.appendTail(sb);

        RLog.d("TextMessage", "getEmotion--" + sb.toString());

        return sb.toString();
    }

    /**
     * userType is "doctor" only when the account's userType is "3" and its userStatus is "2", and
     * "patient" otherwise; for example "3" with "1" gives "patient". Type 1 is posted directly,
     * while types 2 and 3 are uploaded first under the same UPLOADRONGVOICEANDPIC label and code.
     * Any other type does nothing.
     */
    private void uploadOrderMsg(String content, final String types, final String targetId) {

        String userType = "patient";
        if (!CaiboApp.getInstance().getAccount().userType.equals("3")) {
            userType = "patient";
        } else {
            if (CaiboApp.getInstance().getAccount().userStatus.equals("2")) {
                userType = "doctor";
            } else {
                userType = "patient";
            }
        }
        if (types.equals("1")) {

            upmsg(content, types, targetId, userType);
        } else if (types.equals("2")) {
            getVoiceUrl(content, types, targetId, userType, UpLoadServiceEnmu.UPLOADRONGVOICEANDPIC.getLabel(),
                    UpLoadServiceEnmu.UPLOADRONGVOICEANDPIC.getCode());
        } else if (types.equals("3")) {
            getImgUrl(content, types, targetId, userType, UpLoadServiceEnmu.UPLOADRONGVOICEANDPIC.getLabel(),
                    UpLoadServiceEnmu.UPLOADRONGVOICEANDPIC.getCode());
        }
    }

    /**
     * Uploads the image at path and, once a non-null URL comes back, posts that URL with the
     * original type, target and userType through upmsg. A null result, a null URL or an upload
     * error ends the chain with nothing posted.
     */
    private void getImgUrl(String path, final String types, final String targetId,
                           final String userType, String label, String code) {
        appClient.uploadImage(path, label, code).subscribe(new Action1<UploadPicData>() {
            @Override
            public void call(UploadPicData uploadPicData) {
                if (uploadPicData != null && uploadPicData.getUrl() != null) {
                    upmsg(uploadPicData.getUrl(), types, targetId, userType);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * Follows the getImgUrl flow, but through uploadVoice.
     */
    private void getVoiceUrl(String path, final String types, final String targetId,
                             final String userType, String label, String code) {
        appClient.uploadVoice(path, label, code).subscribe(new Action1<UploadPicData>() {
            @Override
            public void call(UploadPicData uploadPicData) {
                if (uploadPicData != null && uploadPicData.getUrl() != null) {
                    upmsg(uploadPicData.getUrl(), types, targetId, userType);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * Posts one chat record with an empty first argument, the logged-in account's userId as
     * sender, then the target, userType, content and type code. A reply code other than "0000"
     * takes the empty failure branch. Errors go to ErrorAction, which is built with the
     * singleton's context.
     */
    final void upmsg(String content, String types, String targetId, String usertype) {
        appClient.uploadChatMessage("", CaiboApp.getInstance().getAccount().userId, targetId, usertype, content, types)
                .subscribe(new Action1<BaseData>() {

                    @Override
                    public void call(BaseData baseData) {
                        if (baseData != null) {
                            if (!baseData.getCode().equals("0000")) {//失败
                            }
                        }
                    }
                }, new ErrorAction(getInstance().mContext) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);

                    }
                });
    }

    /**
     * False keeps the SDK's default portrait click handling.
     */
    @Override
    public final boolean onUserPortraitClick(final Context context, Conversation.ConversationType conversationType, UserInfo info) {//当点击用户头像后执行。
        return false;
    }

    /**
     * Returning true marks the long press as handled here, so the SDK takes no default action for
     * it.
     */
    @Override
    public final boolean onUserPortraitLongClick(final Context context, final Conversation.ConversationType conversationType, final UserInfo info) {//长按头像之后执行。
        Log.e(TAG, "----onUserPortraitLongClick");

        return true;
    }

    /**
     * Does nothing if the SDK or its client is not ready. On success the name is stored in the
     * private "config" preferences under "DISCUSSIONNAME" plus the target id, e.g. key
     * "DISCUSSIONNAME123" for target "123"; apply writes the value asynchronously. Errors are
     * ignored.
     */
    private void setDiscussionName(final String targetId) {
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().getRongIMClient().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
                @Override
                public void onSuccess(Discussion discussion) {
                    SharedPreferences pref = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
                    pref.edit().putString("DISCUSSIONNAME" + targetId, discussion.getName()).apply();
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                }
            });
        }
    }

    /**
     * Works only when the app icon loads as a BitmapDrawable; with any other drawable the cast
     * throws ClassCastException.
     */
    private Bitmap getAppIcon() {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) RongContext.getInstance().getApplicationInfo().loadIcon(RongContext.getInstance().getPackageManager());
        return bitmapDrawable.getBitmap();
    }

    /**
     * 用自定义扩展模块替换默认扩展模块
     */
    public final void setMyExtensionModule() {
        // Takes the first DefaultExtensionModule in the registered list and replaces it with a new
        // MyExtensionModule. If the list is null or holds no default module, nothing is
        // registered. The loop breaks before unregistering, so the list is never changed while it
        // is being iterated.
        IExtensionModule defaultModule = null;
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        if (moduleList != null) {

            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }

        }
    }

    public final void setOtherListener() {
        // Its single step is the module swap, so a second call finds no DefaultExtensionModule
        // left and registers nothing more.
        setMyExtensionModule();//用自定义扩展模块替换默认扩展模块
    }
}
