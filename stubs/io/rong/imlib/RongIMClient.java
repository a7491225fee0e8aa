// Stand-in for RongCloud IMLib's RongIMClient (the host SDK is not served). There is no IM server here:
// the client keeps a connection status for one user, connects with a token that the API server
// stand-in issued (Base64 of "imtoken:" + userId) and reports status changes to the registered
// listener. Callbacks arrive on the main thread, as with the SDK.
package io.rong.imlib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.Charset;

import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final String TOKEN_PREFIX = "imtoken:";
    private static final RongIMClient INSTANCE = new RongIMClient();

    private static ConnectionStatusListener connectionStatusListener;
    private Context context;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * Connects as the user the token names: onSuccess(userId) for a token of the API server stand-in,
     * onTokenIncorrect() for any other, onError when the device has no network.
     */
    public static void connect(String token, final ConnectCallback callback) {
        if (INSTANCE.context == null) {
            throw new IllegalStateException("RongIM.init has not been called");
        }
        final String userId = userIdOf(token);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    callback.onTokenIncorrect();
                } else if (!INSTANCE.networkAvailable()) {
                    INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                    callback.onError(ErrorCode.NETWORK_UNAVAILABLE);
                } else {
                    INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                    callback.onSuccess(userId);
                }
            }
        });
    }

    private static String userIdOf(String token) {
        if (token == null) {
            return null;
        }
        try {
            String text = new String(Base64.decode(token, Base64.NO_WRAP), Charset.forName("UTF-8"));
            return text.startsWith(TOKEN_PREFIX) && text.length() > TOKEN_PREFIX.length()
                    ? text.substring(TOKEN_PREFIX.length()) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private boolean networkAvailable() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        if (status != newStatus) {
            status = newStatus;
            if (connectionStatusListener != null) {
                connectionStatusListener.onChanged(newStatus);
            }
        }
    }

    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** The stand-in keeps no discussion groups, so every lookup fails. */
    public void getDiscussion(String discussionId, final ResultCallback<Discussion> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ErrorCode.UNKNOWN_DISCUSSION);
            }
        });
    }

    /**
     * This stub has only these two codes. The SDK's ErrorCode has many more.
     */
    public enum ErrorCode {
        NETWORK_UNAVAILABLE, UNKNOWN_DISCUSSION
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        /**
         * There is no CONNECTING status in this stub, so connect goes straight to CONNECTED or
         * NETWORK_UNAVAILABLE. The SDK also reports CONNECTING.
         */
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, NETWORK_UNAVAILABLE
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }
}
