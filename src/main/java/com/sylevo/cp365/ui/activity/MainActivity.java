/*
 * Runs the main screen, where a radio group of four tabs swaps fragments into one container. Each
 * fragment is created the first time its tab is picked; after that switchFragment hides or shows
 * it rather than replacing it. onCreate sets up the process-wide image loader once, wires the tab
 * listener and checks the home tab, which adds the first fragment. Notification data reaches
 * handleNotificationIntent either from intent extras read in onResume or from a ShowAlertEvnet on
 * EventBus; it sends a receipt, marks the message clicked and shows a dialog. Back presses are
 * always consumed, and the process exits only when two presses arrive within two seconds.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.events.RefreshTestDataEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.service.apn.ShowAlertEvnet;
import com.sylevo.cp365.ui.fragment.ConsultFragment;
import com.sylevo.cp365.ui.fragment.HomeFragment;
import com.sylevo.cp365.ui.fragment.MGPsychologyTestListFragment;
import com.sylevo.cp365.ui.fragment.NurseInDoorFragment;
import com.sylevo.cp365.ui.fragment.PersonalCenterFragment;
import com.sylevo.cp365.util.LogUtils;

import java.io.File;
import java.util.HashMap;

import rx.functions.Action1;

public class MainActivity extends BaseActivity {
    public static final String TAG = LogUtils.makeLogTag(MainActivity.class);

    @Bind(R.id.maintab_rgroup)
    public RadioGroup mGroup;
    @Bind(R.id.maintab_rbtn_home)
    public RadioButton rbtn_home;
    @Bind(R.id.maintab_rbtn_test)
    public RadioButton rbtn_test;
    @Bind(R.id.maintab_rbtn_consult)
    public RadioButton rbtn_consult;
    @Bind(R.id.maintab_rbtn_mine)
    public RadioButton rbtn_mine;
    /**
     * When true, back presses are swallowed with no toast and no exit, because onKeyDown still
     * returns true.
     */
    boolean skipExitConfirm = false;
    /**
     * Being static, this value is shared by every MainActivity instance and outlives an activity
     * recreated in the same process.
     */
    private static long lastBackPressTime = 0;


    PersonalCenterFragment personalCenterFragment;
    HomeFragment homeFragment;
    /**
     * Holds the fragment now shown; it stays null until the first tab switch.
     */
    Fragment currentFragment;
    ConsultFragment consultFragment;
    /**
     * onEvent reloads this list only while it is non-null.
     */
    MGPsychologyTestListFragment testListFragment;
    NurseInDoorFragment nurseInDoorFragment;


    /**
     * Computed once, when the class loads, from the external storage root.
     */
    private static final File externalDataDir = new File(Environment.getExternalStorageDirectory() +
            "/doctorcareforuser");
    private static final File imageCacheDir = new File(externalDataDir, ".imageloaderCache");

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checking the test tab fires the group listener, which shows nurseInDoorFragment.
        if (requestCode == 9991 && resultCode == Activity.RESULT_OK) {
            rbtn_test.setChecked(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fragments are restored: checking home below adds the tab fragments anew.
        super.onCreate(null);
        setContentView(R.layout.activity_main);

        // ImageLoader is a process-wide singleton, so a recreated MainActivity must not initialise
        // it a second time.
        if (!ImageLoader.getInstance().isInited()) {
            DisplayImageOptions picImageLoaderOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_default_for_list1)
                    .showImageForEmptyUri(R.drawable.ic_default_for_list1)
                    .showImageOnFail(R.drawable.ic_default_for_list1)
                    .cacheOnDisc()
                    .resetViewBeforeLoading(false)
                    .cacheInMemory()
                    .build();
            // NORM_PRIORITY is 5, so loader threads run at priority 3. LIFO serves the newest
            // request first, which suits lists that scroll quickly.
            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .defaultDisplayImageOptions(picImageLoaderOptions)
                    .denyCacheImageMultipleSizesInMemory()
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .memoryCache(new WeakMemoryCache()).writeDebugLogs();
            // The disk cache needs this directory to exist; the result of mkdirs is not checked.
            if (!imageCacheDir.exists()) {
                imageCacheDir.mkdirs();
            }
            UnlimitedDiscCache diskCache = new UnlimitedDiscCache(imageCacheDir);
            ImageLoaderConfiguration imconfig = config.discCache(diskCache)
                    .build();
            ImageLoader.getInstance().init(imconfig);
        }
        // Each tab lazily creates its fragment once and reuses it on later selections. An id not
        // listed here changes nothing.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.maintab_rbtn_consult:
                        if (consultFragment == null) {
                            consultFragment = new ConsultFragment();
                        }
                        switchFragment(consultFragment);
                        break;
                    case R.id.maintab_rbtn_test:
                        if (nurseInDoorFragment == null) {
                            // The test tab shows this web-page fragment with a fixed address, not
                            // testListFragment.
                            nurseInDoorFragment = NurseInDoorFragment.newInstance("http://h5.healthcare.example/page/index.jsp?from=client&type=nurse&sid=81000000010");
                        }
                        switchFragment(nurseInDoorFragment);
                        break;
                    case R.id.maintab_rbtn_home:
                        if (homeFragment == null) {
                            homeFragment = new HomeFragment();
                        }
                        switchFragment(homeFragment);
                        break;
                    case R.id.maintab_rbtn_mine:
                        if (personalCenterFragment == null) {
                            personalCenterFragment = new PersonalCenterFragment();
                        }
                        switchFragment(personalCenterFragment);
                        break;
                }
            }
        });
        // This must come after the listener is set: checking home changes the group's state, which
        // fires onCheckedChanged and adds homeFragment.
        rbtn_home.setChecked(true);

        if (!isOPen(this)){
            showOpenGps(this);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * EventBus calls onEvent on the posting thread. The web activity posts from its main-thread
     * handler, so the reload also runs on the main thread.
     */
    public void onEvent(RefreshTestDataEvent event) {
        if (testListFragment != null) {
            testListFragment.reloadQuestions();
        }
    }

    /**
     * Delivery on the main thread lets handleNotificationIntent build and show its dialog from
     * here.
     */
    public void onEventMainThread(ShowAlertEvnet event) {
        handleNotificationIntent(event.getIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!skipExitConfirm) {
                // a second back press within two seconds exits the app
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    // Example: lastBackPressTime starts at 0, so the first press always shows the
                    // toast. A press at 10000 ms followed by one at 11500 ms (1500 apart) exits,
                    // while a second press at 12500 ms (2500 apart) shows the toast again.
                    showToast(getString(R.string.double_click_exit));
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                    // finish() alone would leave the process alive; exit(0) ends it right after.
                    System.exit(0);
                }
            }
            // Back is consumed in every branch, so the default back handling never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume runs after onNewIntent and reads getIntent(), so the new intent must be stored
        // first for its extras to be seen.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("FragmentId") != null && intent.getStringExtra("FragmentId").equals("1")) {
            mGroup.check(R.id.maintab_rbtn_mine);
            // Overwriting the marker keeps a later resume with this same intent from switching
            // tabs again.
            intent.putExtra("FragmentId", "0");
        } else if (intent != null && intent.hasExtra("message") && intent.hasExtra("title") &&
                intent.hasExtra("uri") && intent.hasExtra("formNotification") &&
                intent.getBooleanExtra("formNotification", false)) {
            handleNotificationIntent(intent);
            // Clearing the flag keeps the dialog from showing again on the next resume.
            intent.putExtra("formNotification", false);
        }

    }

    /**
     * Reads the notification fields from the intent. A message with no uri gets a plain alert. A
     * uri is parsed as JSON, which marks the message clicked, may log out and picks the dialog
     * buttons' actions.
     */
    private void handleNotificationIntent(Intent intent) {
        String msg = intent.getStringExtra("message");
        String title = intent.getStringExtra("title");
        String packetId = intent.getStringExtra("packetId");
        String from = intent.getStringExtra("from");

        String content = intent.getStringExtra("message");
        String createTime = intent.getStringExtra("createTime");
        final String uri = intent.getStringExtra("uri");

        // With no message, nothing happens, not even the receipt.
        if (msg == null) {
            return;
        }
        ServiceManager serviceManager = new ServiceManager(this);
        // The receipt goes out for every message that has text, before any dialog is shown;
        // packetId and from may be null.
        serviceManager.sendReceipt(packetId, from);
        if (uri == null || uri.length() == 0) {
            showAlert(msg, title);
        } else {
            Gson gson = new Gson();
            // Gson turns JSON numbers into Double, so an orderType of 1 comes back as 1.0 and its
            // toString() is "1.0". That is why the confirm branch compares against "1.0", "0.0"
            // and "9.0", and against "9" for a value sent as a string.
            HashMap<String, Object> map = gson.fromJson(uri, HashMap.class);

            // String.valueOf on an absent key yields the text "null", and a numeric id of 12 is
            // sent as "12.0". The success action ignores the reply, and failures go to
            // ErrorAction.
            AppClient.getInstance().subscribe(AppClient.getInstance().markMessageClicked(String.valueOf(map.get("msg_id"))), this, new Action1<Object>() {
                        @Override
                        public void call(Object object) {
                        }
                    },
                    new ErrorAction(this));


            if (map.get("msg_type") != null) {
                String msg_type = map.get("msg_type").toString();
                if (msg_type.equals("system002") || msg_type.equals("system003")) {
                    // For these two types, logout happens at once, before the dialog appears and
                    // whichever button is pressed.
                    CaiboApp.getInstance().logout();
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(currActivity)
                    .setTitle(TextUtils.isEmpty(title) ? "" : title)
                    .setMessage(msg)
                    .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            // The uri is parsed again because each listener builds its own map
                            // from the captured string.
                            Gson gson = new Gson();
                            HashMap<String, Object> map = gson.fromJson(uri, HashMap.class);
                            String orderType = "";
                            if (map.get("orderType") != null) {
                                orderType = map.get("orderType").toString();
                            }
                            String msg_id = "";
                            if (map.get("msg_id") != null) {
                                msg_id = map.get("msg_id").toString();
                            }
                            String msg_type = "";
                            if (map.get("msg_type") != null) {
                                msg_type = map.get("msg_type").toString();
                            }
                            String orderId = "";
                            if (map.get("orderId") != null) {
                                orderId = map.get("orderId").toString();
                            }

                            // only the logout messages open a screen here
                            if (msg_type.equals("patient010") || msg_type.equals("patient011") || orderType.equals("1.0") || orderType.equals("0.0") || orderType.equals("9.0") || orderType.equals("9")) {
                            } else if (msg_type.equals("system002") || msg_type.equals("system003")) {
                                Intent intent1 = new Intent(MainActivity.this, LoginActivity.class);
                                startActivity(intent1);
                            } else if (msg_type.equals("system004")) {
                            } else if (msg_type.equals("patient012")) {
                            }
                        }
                    });
            // The cancel button also sends the two logout types to LoginActivity, so either button
            // leads to login for them.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Gson gson = new Gson();
                    HashMap<String, Object> map = gson.fromJson(uri, HashMap.class);
                    if (map.get("msg_type") != null) {
                        String msg_type = map.get("msg_type").toString();
                        if (msg_type.equals("system002") || msg_type.equals("system003")) {
                            Intent intent1 = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent1);
                        }
                    }

                }
            });

            builder.show();
        }
    }

    /**
     * 添加或显示 fragment
     *
     * @param fragment
     */
    private void switchFragment(Fragment fragment) {
        // Picking the fragment that is already shown makes no transaction at all.
        if (currentFragment == null || currentFragment != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (null != currentFragment)
                transaction.hide(currentFragment);
            // Fragments are added only once and are hidden, not removed, when the user leaves
            // their tab, so each one keeps its view and state between switches.
            if (!fragment.isAdded()) { // 先判断是否被add过
                LogUtils.log(TAG, "add fragment " + fragment);
                transaction.add(R.id.main_content, fragment); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                LogUtils.log(TAG, "show fragment " + fragment);
                transaction.show(fragment); // 隐藏当前的fragment，显示下一个
            }
            currentFragment = fragment;

            // commit() schedules the transaction on the main thread instead of running it
            // immediately.
            transaction.commit();
        }
    }
}
