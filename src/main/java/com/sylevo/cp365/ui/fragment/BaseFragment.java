/*
 * Shared base for the app's fragments. onCreate builds a Dagger component from the app component
 * and injects appClient and accountManager. onViewCreated reads display metrics and density, then
 * binds views, so anything using density or bound fields needs super.onViewCreated to have run.
 * subscribeObservable runs work on a new thread, delivers results on the main thread, dismisses
 * any progress dialog first, and adds each subscription to a set that onDetach unsubscribes. One
 * toast and one progress dialog are created lazily and reused.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MDProgressDialog;
import com.sylevo.cp365.di.component.DaggerFragmentComponent;
import com.sylevo.cp365.di.component.FragmentComponent;
import com.sylevo.cp365.di.module.FragmentModule;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.HtmlFontUtil;
import com.sylevo.cp365.util.LogUtils;

import javax.inject.Inject;

import rx.Observable;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BaseFragment extends Fragment{
    private static final String TAG = LogUtils.makeLogTag(BaseFragment.class);
    /**
     * Null when the layout has no such view, because the binder looks it up as optional.
     */
    @Nullable
    @Bind(R.id.include_ll_loading)
    LinearLayout ll_loading;

    @Nullable
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    @Inject
    public AppClient appClient;
    @Inject
    public AccountManager accountManager;
    /**
     * Holds every subscription made through subscribeObservable; once unsubscribed, a
     * CompositeSubscription unsubscribes anything added later at once, hence obtainSubscriptions.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    private MDProgressDialog progressDialog;
    private Toast toast;
    public DisplayMetrics displayMetrics;
    HtmlFontUtil htmlFontUtil;
    FragmentComponent fragmentComponent;
    /**
     * Set in onViewCreated; before that it is 0, so dp64ToPx returns (int)(0 + 0.5) = 0.
     */
    float density;

    /**
     * Hands out a live set, replacing a null one or one already unsubscribed by onDetach, so
     * subscriptions made after a reattach still deliver.
     */
    public final CompositeSubscription obtainSubscriptions() {

        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        } else {
            if (subscriptions.isUnsubscribed()) {
                subscriptions = new CompositeSubscription();
            }
        }

        return subscriptions;
    }

    public final void openActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * Null or empty text shows nothing; later calls reuse the first Toast and only swap its text.
     */
    public final void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (toast == null) {
                toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
            }
            toast.setText(text);
            toast.show();
        }
    }

    /**
     * A null observable is reported straight to onError as a not-logged-in error, and nothing is
     * subscribed.
     */
    public final <T> void subscribeObservable(Observable<T> observable, final Action1<T> onNext, final Action1<Throwable> onError) {
        if (observable == null) {
            onError.call(new Exception("您还未登录"));
        } else {
            // Each callback dismisses the progress dialog before forwarding, so callers that
            // showed one need not close it on either path.
            obtainSubscriptions().add(AppObservable.bindActivity(getActivity(), observable)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<T>() {
                        @Override
                        public void call(T t) {
                            dismissProgressDialog();
                            if (onNext != null) {
                                onNext.call(t);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            dismissProgressDialog();
                            if (onError != null) {
                                onError.call(throwable);
                            }
                        }
                    }));
        }
    }

    /**
     * Rounds 64 dp to the nearest pixel, e.g. density 1.5 gives 64 × 1.5 + 0.5 = 96.5, cast to 96.
     */
    public final int dp64ToPx() {
        return (int) (64 * density + 0.5f);
    }

    /**
     * Empty text shows no dialog; the single reused dialog is always cancelable, including by
     * touching outside it.
     */
    public final void showProgressDialog(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (progressDialog == null) {
                progressDialog = new MDProgressDialog(getActivity());
            }

            progressDialog.setMessage(text);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    /**
     * Does nothing if no dialog was ever shown.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before appClient or accountManager are used; the module is given this fragment.
        fragmentComponent = DaggerFragmentComponent.builder().appComponent(CaiboApp.getInstance().getAppComponent()).fragmentModule(new FragmentModule(this)).build();
        fragmentComponent.inject(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops pending work so no callback reaches a detached fragment; obtainSubscriptions
        // supplies a fresh set if it is attached again.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the analytics library sees each page's pause and resume.
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        //初始化displayMetrics
        displayMetrics = getResources().getDisplayMetrics();

        htmlFontUtil=new HtmlFontUtil();
        density=displayMetrics.density;
        // Binding after the metrics are read means subclasses must call super.onViewCreated before
        // touching bound views.
        ButterKnife.bind(this,view);
        super.onViewCreated(view, savedInstanceState);
    }
}
