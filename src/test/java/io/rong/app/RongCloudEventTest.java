/*
 * Robolectric tests of RongCloudEvent, the app's handler for RongIM events. setUp resets the
 * handler's static instance by reflection, initialises it with this test's application, starts the
 * test server and logs in. Messages sent through RongIM are then checked on the server's chat
 * list, which chatWith reads for the account 10001. Other tests check that screens reconnect the
 * IM, that the app's extension module opens the picture selector, and that network loss, failed
 * sends and being kicked offline lead to toasts, logout and a sound. The tests steer reconnection
 * by removing or replacing DEMO_TOKEN in the DemoContext preferences.
 */
package io.rong.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.caibodata.ChatListData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.plugin.MyExtensionModule;
import com.sylevo.cp365.ui.activity.KeepOneLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.image.PictureSelectorActivity;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

@RunWith(RobolectricTestRunner.class)
public class RongCloudEventTest {
    /**
     * Robolectric gives each test a new application, which is why setUp binds the handler to this
     * one.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String server;

    @Before
    public void setUp() throws Exception {
        // The handler is a singleton in this JVM shared by the tests: give it this test's application.
        Field handler = RongCloudEvent.class.getDeclaredField("mRongCloudInstance");
        handler.setAccessible(true);
        // set(null, …) works only because the field is static. Clearing it makes init build a new
        // instance.
        handler.set(null, null);
        RongCloudEvent.init(app);
        server = Jobs.startServer();
        // Logging in follows startServer. Every test starts logged in as the account whose chat
        // list chatWith queries.
        Jobs.logIn();
    }

    /**
     * The IM preferences where the tests remove DEMO_TOKEN or replace it with a stale value.
     */
    private static SharedPreferences im() {
        return DemoContext.getInstance().getSharedPreferences();
    }

    /**
     * Returns the first chat-list row whose DOCTOR_ID equals peer, or null. A missing row
     * therefore makes the caller throw NullPointerException rather than fail an assertion.
     */
    private static ChatListData.DataBean chatWith(String peer) {
        for (ChatListData.DataBean row : AppClient.getInstance().getChatList("10001", "2", "10", "1").toBlocking().single().getData()) {
            if (row.getDOCTOR_ID().equals(peer)) {
                return row;
            }
        }
        return null;
    }

    private File file(String name) throws Exception {
        // Writes three bytes, replacing any file of that name. The content does not matter, since
        // the tests check only the type and the uploaded URL.
        return Files.write(new File(app.getFilesDir(), name).toPath(), new byte[]{1, 2, 3}).toFile();
    }

    @Test
    public void sentTextPicturesAndVoiceAreRecordedWithTheServer() throws Exception {
        RongIM.getInstance().sendMessage(new Message("20001", new TextMessage("你好[/u1F600]", null)));
        RongIM.getInstance().sendMessage(new Message("20004", new TextMessage("[/u24]30 [/u110000]", null)));
        RongIM.getInstance().sendMessage(new Message("20002", new ImageMessage(Uri.fromFile(file("photo.jpg")), null)));
        RongIM.getInstance().sendMessage(new Message("20003", new VoiceMessage(Uri.fromFile(file("voice.amr")))));
        // The chat list is read only after Jobs.settle(), once the sends have reached the server.
        Jobs.settle();
        assertEquals("你好\uD83D\uDE00", chatWith("20001").getCONTENT());
        assertEquals("$30 [/u110000]", chatWith("20004").getCONTENT());
        // Picture rows have type "3" and voice rows type "2". Their content is a URL under the
        // server's /files/, so the file itself is uploaded and its address is recorded.
        assertEquals("3", chatWith("20002").getTYPE());
        assertTrue(chatWith("20002").getCONTENT().startsWith(server + "/files/"));
        assertEquals("2", chatWith("20003").getTYPE());
        assertTrue(chatWith("20003").getCONTENT().startsWith(server + "/files/"));
    }

    @Test
    public void screensKeepTheImConnectedWithTheAppsImagePlugin() throws Exception {
        // With no connection and no cached token, building the screen must still end CONNECTED, so
        // a token has to be obtained anew. The user info for 10001 is then expected to give the
        // name 小安.
        RongIM.getInstance().disconnect();
        im().edit().remove("DEMO_TOKEN").commit();
        KeepOneLoginActivity screen = Robolectric.buildActivity(KeepOneLoginActivity.class).setup().get();
        Jobs.settle();
        assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        assertEquals("小安", RongCloudEvent.getInstance().getUserInfo("10001").getName());
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        // MyExtensionModule must be first among the registered modules, because the picture plugin
        // is taken from modules.get(0) below.
        assertTrue(modules.get(0) instanceof MyExtensionModule);

        // The read permission is granted first, because the picture plugin is expected to open the
        // selector straight away.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Fragment chat = new Fragment();
        // The plugin's onClick takes a fragment. A plain one is attached and committed at once so
        // that the selector start is recorded on screen's shadow.
        screen.getSupportFragmentManager().beginTransaction().add(chat, "chat").commit();
        screen.getSupportFragmentManager().executePendingTransactions();
        RongExtension input = new RongExtension(screen);
        input.setConversation(Conversation.ConversationType.PRIVATE, "20001");
        // The first plugin this module gives for private chats is expected to open
        // PictureSelectorActivity for a result with request code 23.
        modules.get(0).getPluginModules(Conversation.ConversationType.PRIVATE).get(0).onClick(chat, input);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(23, picker.requestCode);
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, picker.intent).setup().get();
        // The selector itself starts an activity for the picture. Answering it with a file URI
        // gives the selector its own result.
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("gallery.jpg"))));
        input.onActivityPluginResult(23, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent()); // as the chat screen hands it on
        Jobs.settle();
        // An image row (type "3") for 20001 shows that the picked file was sent and recorded.
        assertEquals("3", chatWith("20001").getTYPE());

        RongIM.getInstance().disconnect();
        // With a stale token, startChat must still reach CONNECTED, so the rejected token has to
        // be replaced by a new one.
        im().edit().putString("DEMO_TOKEN", "expired").commit();
        screen.startChat("", "20001", "", "林静", "20001", "");
        Jobs.settle();
        assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        // The conversation screen is opened through a URI whose targetId query parameter is the
        // peer id.
        assertEquals("20001", shadowOf(screen).getNextStartedActivity().getData().getQueryParameter("targetId"));
        RongIM.getInstance().disconnect(); // the token just fetched stays cached
        screen.startChat("", "20001", "", "林静", "20001", "");
        Jobs.settle();
        Uri opened = shadowOf(screen).getNextStartedActivity().getData();
        // Both query parameters are joined so that one assertion checks the target and the title
        // together.
        assertEquals("20001 林静", opened.getQueryParameter("targetId") + " " + opened.getQueryParameter("title"));
    }

    @Test
    public void connectionChangesAndFailedSendsAreTold() throws Exception {
        RongIM.getInstance().disconnect();
        // With no active network, building the screen is expected to show "网络不可用" ("network
        // unavailable").
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(KeepOneLoginActivity.class).setup();
        Jobs.settle();
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());

        Message refused = new Message("20001", new TextMessage("在吗", null));
        refused.setSentStatus(Message.SentStatus.FAILED);
        // onSent is called directly with a FAILED message and the blacklist code. It must show
        // "你在对方的黑名单中", the toast saying the sender is on the other side's blacklist.
        RongCloudEvent.getInstance().onSent(refused, RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST);
        assertEquals("你在对方的黑名单中", ShadowToast.getTextOfLatestToast());
        im().edit().remove("DEMO_TOKEN").commit();
        // Without a token, sending must show "请重新登录" ("please log in again"). Since no settle
        // comes between, the toast must already be up when sendMessage returns.
        RongIM.getInstance().sendMessage(new Message("20001", new TextMessage("在吗", null)));
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());

        // Every MediaPlayer source reports a 500 ms length and no preparation delay, and each
        // created player's shadow is collected so the test can see the sound being played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Being kicked offline must log out, start KeepOneLoginActivity from the application and
        // start a player. END is the state after release(), so the player must be freed by the
        // time Jobs.settle() returns.
        RongCloudEvent.getInstance().onChanged(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        assertFalse(CaiboApp.getInstance().isLogin());
        assertEquals(KeepOneLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        Jobs.settle();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
