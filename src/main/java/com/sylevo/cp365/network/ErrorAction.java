/*
 * Handles an RxJava error by first closing any progress dialog on the hosting activity, then
 * showing a toast chosen by the throwable's type. Parse failures are read as JSON BaseData, and
 * only a non-empty server message is shown. Security failures log the user out and then either
 * stop or fall through to the later checks. Other known types get a fixed string resource, and
 * anything else shows its own message.
 */
package com.sylevo.cp365.network;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.exception.ConversionThrowable;
import com.sylevo.cp365.network.exception.NetErrorThrowable;
import com.sylevo.cp365.network.exception.ParseThrowable;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.network.exception.ServerErrorThrowable;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.fragment.BaseFragment;
import com.sylevo.cp365.util.LogUtils;

import rx.functions.Action1;

/**
 * Caibo通用错误处理
 */

public class ErrorAction implements Action1<Throwable> {
    public static final String TAG = LogUtils.makeLogTag(ErrorAction.class);
    /**
     * Stays null when the Object constructor receives something other than a BaseActivity or a
     * BaseFragment.
     */
    Context context;

    public ErrorAction(Context context) {
        this.context = context;
    }

    public ErrorAction(BaseActivity context) {
        this.context = context;
    }

    public ErrorAction(BaseFragment context) {
        // The activity is taken at construction, so the fragment must already be attached for this
        // to be non-null.
        this.context = context.getActivity();
    }

    public ErrorAction(Object context) {
        if (context instanceof BaseActivity) {
            this.context = (BaseActivity) context;
        } else if (context instanceof BaseFragment) {
            this.context = ((BaseFragment) context).getActivity();
        }
    }

    private void closeDialog() {
        // Only a BaseActivity host has a dialog to close.
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).closeDialog();
        }
    }

    @Override
    public void call(Throwable throwable) {
        closeDialog();
        if (throwable instanceof ParseThrowable) {
            LogUtils.log(TAG, context.getString(R.string.parseerror));
            BaseData baseData = null;
            try {
                baseData = new Gson().fromJson(throwable.getMessage(), BaseData.class);
                // A toast appears only for a non-empty message whose code is not "0000", so a
                // response with code "0000" shows nothing. Any exception while parsing or reading
                // these fields is caught below and only printed.
                if (baseData.getMessage().length() > 0 && !baseData.getCode().equals("0000")) {
                    Toast.makeText(context, baseData.getMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (throwable instanceof SecurityThrowable) {
            CaiboApp.getInstance().logout();
            // An empty message ends handling silently after logout. A non-empty one goes on
            // through the remaining checks, which may end at the final toast of the raw message.
            if (throwable.getMessage().length() <= 0) {
                return;
            }
        }
        if (throwable instanceof NetErrorThrowable) {
            Toast.makeText(context, context.getString(R.string.neterror), Toast.LENGTH_LONG).show();
            return;
        }
        if (throwable instanceof ServerErrorThrowable) {
            Toast.makeText(context, R.string.servererror, Toast.LENGTH_LONG).show();
            return;
        }
        if (throwable instanceof ConversionThrowable) {
            Toast.makeText(context, context.getString(R.string.conversionerror), Toast.LENGTH_LONG).show();
            return;
        }
        // Fallback for any throwable not matched above.
        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_LONG).show();
    }
}
