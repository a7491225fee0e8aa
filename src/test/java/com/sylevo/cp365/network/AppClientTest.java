/*
 * Runs AppClient calls against the local ApiServer and checks how each outcome surfaces: data on
 * success, a null Observable without a session, and a distinct Throwable type for each kind of
 * failure. The server starts once per class. Each test resets the base URL and clears the session
 * first, because tests change both. get and failure block on a single emission, so every call here
 * runs synchronously.
 */
package com.sylevo.cp365.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.ThirdLoginUnboundData;
import com.sylevo.cp365.network.exception.NetErrorThrowable;
import com.sylevo.cp365.network.exception.ParseThrowable;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.network.exception.ServerErrorThrowable;
import com.sylevo.cp365.network.exception.ThirdLoginErrorThrowable;
import com.sylevo.cp365.util.DefaultEncryption;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import apiserver.ApiServer;
import rx.Observable;

/** The request protocol of AppClient against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppClientTest {
    private static String server;
    private final AppClient client = new AppClient();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @Before
    public void pointAtServer() {
        AppClient.setBaseUrl(server);
        client.setSessionId(null);
    }

    private static <T> T get(Observable<T> observable) {
        return observable.toBlocking().single();
    }

    /**
     * Blocking rethrows a checked error wrapped in a RuntimeException, so its cause is returned;
     * an error that arrives unwrapped and without a cause comes back as itself.
     */
    private static Throwable failure(Observable<?> observable) {
        try {
            observable.toBlocking().single();
        } catch (RuntimeException e) {
            return e.getCause() == null ? e : e.getCause();
        }
        fail("no error");
        return null;
    }

    /**
     * Logs in with the demo account the server knows and makes its session current for the calls
     * that follow.
     */
    private LoginData loginDemoUser() {
        LoginData data = get(client.login("13800000000", "abc123", ""));
        client.setSessionId(data.getSessionId());
        return data;
    }

    @Test
    public void sessionIsCarriedAndRequiredForUserCalls() {
        assertNull(client.getUserData("10001"));
        loginDemoUser();
        // A fresh client succeeds here, so the test expects the session set on one client to be
        // seen by other instances.
        assertEquals("200.00", get(new AppClient().getUserData("10001")).getUser().getAbleUseFee());
        client.setSessionId("expired");
        assertTrue(failure(client.getUserData("10001")) instanceof SecurityThrowable);
    }

    @Test
    public void replyThatDoesNotParseCarriesItsText() {
        Throwable t = failure(client.getConsultInfo("", "nobody"));
        assertTrue(t instanceof ParseThrowable);
        assertTrue(t.getMessage().contains("咨询师不存在"));
    }

    @Test
    public void transportFaultsMapToTheirThrowables() throws Exception {
        // An extra path keeps the server reachable but yields a reply the client classes as a
        // server error; an unreachable address gives a network error instead.
        AppClient.setBaseUrl(server + "/elsewhere");
        assertTrue(failure(client.getBanners()) instanceof ServerErrorThrowable);
        AppClient.setBaseUrl(Jobs.unreachable());
        assertTrue(failure(client.getBanners()) instanceof NetErrorThrowable);
    }

    @Test
    public void unboundThirdLoginFailsWithTheRawReplyUntilBound() {
        Throwable t = failure(client.thirdLogin("open-1", "0", ""));
        assertTrue(t instanceof ThirdLoginErrorThrowable);
        // The error message is the raw reply. It parses as ThirdLoginUnboundData carrying code
        // 0205 and the source and id that register then binds to the new phone number, after which
        // the same thirdLogin succeeds.
        ThirdLoginUnboundData unbound = new Gson().fromJson(t.getMessage(), ThirdLoginUnboundData.class);
        assertEquals("0205", unbound.getCode());
        AuthCodeData code = get(client.getAuthCode("13700000007", "3", "0"));
        assertEquals("0000", get(client.register("13700000007", "pw1234", code.getAuth_code(), code.getCodeid(), "", "3",
                unbound.getThirdLoginSource(), unbound.getThirdLoginId())).getCode());
        assertEquals("13700000007", get(client.thirdLogin("open-1", "0", "")).getUser().getUserMobile());
    }

    @Test
    public void savedTokenLogsInOnlyWhenEncryptedWithTheSharedKey() throws Exception {
        String token = loginDemoUser().getToken();
        LoginData again = get(client.loginBySession(DefaultEncryption.encrypt(token.getBytes(), "REPLACE_WITH_KEY"), ""));
        assertEquals("10001", again.getUser().getUserId());
        // A token encrypted with a different key yields a normal reply with code 0003 rather than
        // an error.
        assertEquals("0003", get(client.loginBySession(DefaultEncryption.encrypt(token.getBytes(), "ANOTHER_KEY_16_B"), "")).getCode());
    }
}
