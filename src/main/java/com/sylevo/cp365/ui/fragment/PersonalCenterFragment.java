/*
 * Shows the signed-in user's profile and routes every menu row to its screen, or to login when no
 * one is signed in. onResume reads the current account and calls loadUserInfo, which fetches the
 * profile, fills the name, avatar, status label and fan count, and writes the nickname and status
 * back to the local account store. The cached userEntity, userType and userStatus set by that load
 * are what the click handlers later read. An avatar change runs through onActivityResult: a camera
 * shot (0x100) or a gallery pick (0x99) is sent to ClipHeadImgActivity (103), and the cropped file
 * is uploaded. The returned URL is then saved with updateUserInfo, and the profile is reloaded.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.PersonalCenterUserInfoData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.CompleteUserInfoActivity;
import com.sylevo.cp365.ui.activity.LoginActivity;
import com.sylevo.cp365.ui.activity.MessageCenterActivity;
import com.sylevo.cp365.ui.activity.MyAccountActivity;
import com.sylevo.cp365.ui.activity.MyAttentionActivity;
import com.sylevo.cp365.ui.activity.MyOrderListActivity;
import com.sylevo.cp365.ui.activity.PersonalAuthenResultActivity;
import com.sylevo.cp365.ui.activity.PersonalAuthenticaActivity;
import com.sylevo.cp365.ui.activity.PersonalFeedBackActivity;
import com.sylevo.cp365.ui.activity.SettingActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.CameraUtil;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.climimg.ClipHeadImgActivity;
import com.sylevo.cp365.util.climimg.CropUtil;
import com.sylevo.cp365.util.climimg.UniversalImageLoadTool;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.File;
import java.util.Hashtable;

import rx.functions.Action1;

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onResume from the current account, or to an empty string when there is none. Both
     * getUserInfo and updateUserInfo send it as the user key.
     */
    String userId;
    /**
     * Looked up by hand in onViewCreated instead of being bound. Both result callbacks of
     * loadUserInfo turn its spinner off.
     */
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.myheader_civ)
    CircleImageView headerIv;
    @Bind(R.id.username_tv)
    TextView usernameTv;
    @Bind(R.id.myaccountfee)
    TextView myAccountFee;
    @Bind(R.id.personal_isnewanswer_img)
    ImageView isNewAnswerImg;
    @Bind(R.id.edit_tv)
    TextView tv_edit;
    @Bind(R.id.conselor_header_mark_iv)
    ImageView iv_conselor_header_mark;
    @Bind(R.id.conselor_mark_tv)
    TextView tv_conselor_mark;
    @Bind(R.id.fans_tv)
    TextView tv_fans;

    @Bind(R.id.no_login_tip)
    TextView nologintv;
    @Bind(R.id.noloin_ll)
    RelativeLayout nologin_rl;

    /**
     * These point at the buttons of the most recently built photo dialog; clickHeaderIv reassigns
     * them each time it opens one.
     */
    private TextView takePhotoTv;
    private TextView galleryTv;
    private TextView cancelTv;
    /**
     * Only the latest dialog is kept here, and onClick dismisses this reference after a button is
     * pressed.
     */
    AlertDialog dialog;
    /**
     * Both start empty and are filled only by a load that returns code "0000". Until then
     * clickMyAccount passes empty strings to MyAccountActivity.
     */
    String userType = "";
    String userStatus = "";
    /**
     * Starts as an empty entity so clickConsultantPsychological has an object to query before any
     * load has finished.
     */
    PersonalCenterUserInfoData.UserEntity userEntity = new PersonalCenterUserInfoData.UserEntity();
    String cropImagePath;
    /**
     * Filled from the upload response and passed as the head-picture argument of updateUserInfo.
     */
    String uploadedUrl;//上传头像后得到的网址

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_center, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_personal);
        // Pulling down reruns the same profile request that onResume makes.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo();
            }
        });

        // The indicator shows only when the stored flag is exactly "0"; a missing key reads as ""
        // and hides it. onResume repeats the check so a change made on another screen appears when
        // the user returns.
        if (CaiboSetting.getString(getActivity(), "key_isnewanswer", "").equals("0")) {
            isNewAnswerImg.setVisibility(View.VISIBLE);
        } else {
            isNewAnswerImg.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.noloin_ll)
    void whennologin() {
        // The whole not-logged-in row reacts only while logged out; once signed in, taps on it do
        // nothing.
        if(!CaiboApp.getInstance().isLogin()) {
            goToLogin();
        }
    }

    private void goToLogin(){
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @OnClick(R.id.myheader_civ)
    void clickHeaderIv() {
        if (CaiboApp.getInstance().isLogin()) {
            // The dialog is built with no content and shown first. Its window content is then
            // replaced with the photo layout, so the buttons can only be found through
            // dialog.findViewById after this.
            dialog = new AlertDialog.Builder(getActivity()).show();
            dialog.getWindow()
                    .setContentView(R.layout.photodialog_layout);

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Sizes the window to its content instead of the default dialog width.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);

            // Outside touches do not close it; the buttons close it through onClick.
            dialog.setCanceledOnTouchOutside(false);

            takePhotoTv = (TextView) dialog.findViewById(R.id.takephoto);
            galleryTv = (TextView) dialog.findViewById(R.id.gallery);
            cancelTv = (TextView) dialog.findViewById(R.id.photodialog_cancle_btn);

            takePhotoTv.setOnClickListener(this);
            galleryTv.setOnClickListener(this);
            cancelTv.setOnClickListener(this);
        } else {
            goToLogin();
        }

    }

    @OnClick(R.id.edit_tv)
    public void clickEditInfo() {
        if (CaiboApp.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), CompleteUserInfoActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else {
            goToLogin();
        }

    }

    @OnClick(R.id.orderme_rl)
    void clickOrderMe() {
        if (CaiboApp.getInstance().isLogin()) {
            // Passes "1", where clickMyOrder passes "2", to the same list activity, which decides
            // what each value selects.
            startActivity(MyOrderListActivity.newIntent(getActivity(), "1", ""));
        } else {
            goToLogin();
        }
    }

    //我的订单
    @OnClick(R.id.myorder_rl)
    void clickMyOrder() {
        if (CaiboApp.getInstance().isLogin()) {
            startActivity(MyOrderListActivity.newIntent(getActivity(), "2", ""));
        } else {
            goToLogin();
        }
    }

    @OnClick(R.id.my_attention_rl)
    void clickMyAttention() {
        if (CaiboApp.getInstance().isLogin()) {
            openActivity(MyAttentionActivity.class);
            getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else {
            goToLogin();
        }
    }

    //申请成为咨询师
    @OnClick(R.id.psychological_consultant_rl)
    void clickConsultantPsychological() {
        // Routes on the cached profile. Type "2" opens the authentication form. Type "3" with
        // status "0" or "-1" also opens the form, and type "3" with status "1" or "2" opens the
        // result screen with the status as an extra. For example, type "3" with status "1" opens
        // PersonalAuthenResultActivity with userStatus "1". Any other combination starts nothing,
        // yet the slide transition below is still applied.
        if (CaiboApp.getInstance().isLogin()) {

            if (userEntity.getUserType().equals("2")) {
                startActivity(new Intent(getActivity(), PersonalAuthenticaActivity.class));
            } else if (userEntity.getUserType().equals("3")) {
                if (userEntity.getUserStatus().equals("0") || userEntity.getUserStatus().equals("-1")) {
                    startActivity(new Intent(getActivity(), PersonalAuthenticaActivity.class));
                } else if (userEntity.getUserStatus().equals("1") || userEntity.getUserStatus().equals("2")) {
                    Intent intent = new Intent(getActivity(), PersonalAuthenResultActivity.class);
                    intent.putExtra("userStatus", userEntity.getUserStatus());
                    startActivity(intent);
                }

            }
            getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else {
            goToLogin();
        }
    }

    @OnClick(R.id.setting_rl)
    void clickSettings() {
        if (CaiboApp.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else {
            goToLogin();
        }
    }

    @OnClick(R.id.my_account_rl)
    void clickMyAccount() {
        if (CaiboApp.getInstance().isLogin()) {
            // Sends the cached type and status, which stay empty until a profile load succeeds.
            startActivity(MyAccountActivity.newIntent(getActivity(), userType, userStatus));
        } else {
            goToLogin();
        }

    }

    @OnClick(R.id.my_message_center_rl)
    void clickMessageCenter() {
        if (CaiboApp.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), MessageCenterActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else {
            goToLogin();
        }

    }

    //意见反馈
    @OnClick(R.id.feedback_rl)
    void clickFeedBack() {
        if (CaiboApp.getInstance().isLogin()) {
            openActivity(PersonalFeedBackActivity.class);
            getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else {
            goToLogin();
        }

    }

    @Override
    public void onClick(View v) {
        // The take-photo button asks for a camera result under 0x100, and the gallery button asks
        // for a picked image under 0x99. Cancel only falls through to the dismiss. Any other id
        // returns early, so the dialog stays open.
        switch (v.getId()) {
            case R.id.takephoto:
                startActivityForResult(CameraUtil.getTakePhotoIntent(), 0x100);
                break;
            case R.id.gallery:
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 0x99);
                break;
            case R.id.photodialog_cancle_btn:
                break;
            default:
                return;
        }
        dialog.dismiss();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Without an account, no request is made and userId becomes empty.
        if (null != CaiboApp.getInstance().getAccount()) {
            userId = CaiboApp.getInstance().getAccount().userId;
            loadUserInfo();
        } else {
            userId = "";
        }

        if (CaiboSetting.getString(getActivity(), "key_isnewanswer", "").equals("0")) {
            isNewAnswerImg.setVisibility(View.VISIBLE);
        } else {
            isNewAnswerImg.setVisibility(View.GONE);
        }

        // When logged out, views that may still show the previous user's data are reset to the
        // login prompt, the default avatar and no status or fans.
        if (!CaiboApp.getInstance().isLogin()) {
            usernameTv.setText("请登录");
            headerIv.setImageDrawable(getResources().getDrawable(R.drawable.personal_user_head_default_icon));
            iv_conselor_header_mark.setVisibility(View.GONE);
            tv_conselor_mark.setText("");
            tv_fans.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a progress dialog and subscribes to getUserInfo for the current userId. Both the
     * success and the error callback dismiss the dialog and stop the refresh spinner. Only a
     * response with code "0000" changes state or views; any other code leaves the screen as it
     * was.
     */
    final void loadUserInfo() {
        showProgressDialog("正在联网, 请稍后。。。");
        subscribeObservable(appClient.getUserInfo(userId), new Action1<PersonalCenterUserInfoData>() {
            @Override
            public void call(PersonalCenterUserInfoData personalCenterUserInfoData) {
                dismissProgressDialog();
                refreshLayout.setRefreshing(false);
                if (personalCenterUserInfoData.getCode().equals("0000")) {
                    // The cached entity, type and status are replaced together, so the click
                    // handlers always see values from the same response.
                    userEntity = personalCenterUserInfoData.getUser();
                    userType = userEntity.getUserType();
                    userStatus = userEntity.getUserStatus();

                    // This first name choice (nickname, then real name, then a placeholder) is
                    // overwritten by the type-specific block further down.
                    if (!StringUtil.isEmpty(userEntity.getNickName())) {
                        usernameTv.setText(userEntity.getNickName());
                        usernameTv.setVisibility(View.VISIBLE);
                    } else if (!StringUtil.isEmpty(userEntity.getUserRealName())) {
                        usernameTv.setText(userEntity.getUserRealName());
                        usernameTv.setVisibility(View.VISIBLE);
                    } else {
                        usernameTv.setText("[昵称]");
                        usernameTv.setVisibility(View.VISIBLE);
                    }

                    String userValidFeeStr = userEntity.getUserValidFee();
                    if (!StringUtil.isEmpty(userValidFeeStr)) {
                        myAccountFee.setVisibility(View.GONE);
                    } else {
                        myAccountFee.setVisibility(View.GONE);
                    }

                    // A non-empty URL is loaded through Glide with the user default as
                    // placeholder. Without a URL, type "3" gets the consultant default icon and
                    // every other type gets the user default.
                    if (!StringUtil.isEmpty(userEntity.getUserHeadPicUrl())) {
                        GlideUtil.loadImage(getActivity(), userEntity.getUserHeadPicUrl(), headerIv, R.drawable.personal_user_head_default_icon);
                    } else {
                        if (userEntity.getUserType().equals("3")) {
                            headerIv.setImageDrawable(getResources().getDrawable(R.drawable.personal_conselor_head_defalut_icon));
                        } else {
                            headerIv.setImageDrawable(getResources().getDrawable(R.drawable.personal_user_head_default_icon));
                        }
                    }


                    // The label is hidden first, then given text from the status: "0", "1", "2"
                    // and "-1" each map to a label, and only "-1" makes it visible here.
                    tv_conselor_mark.setVisibility(View.GONE);
                    if (userEntity.getUserStatus().equals("0")) {
                        tv_conselor_mark.setText("未认证");

                    } else if (userEntity.getUserStatus().equals("1")) {
                        tv_conselor_mark.setText("审核中");

                    } else if (userEntity.getUserStatus().equals("2")) {
                        tv_conselor_mark.setText("已认证");
                    } else if (userEntity.getUserStatus().equals("-1")) {
                        tv_conselor_mark.setText("认证失败");
                        tv_conselor_mark.setVisibility(View.VISIBLE);
                    }

                    //如果是咨询师
                    if (userEntity.getUserType().equals("3")) {
                        //用户名
                        if (!StringUtil.isEmpty(userEntity.getUserRealName())) {
                            usernameTv.setText(userEntity.getUserRealName());
                            usernameTv.setVisibility(View.VISIBLE);
                        } else if (!StringUtil.isEmpty(userEntity.getNickName())) {
                            usernameTv.setText(userEntity.getNickName());
                            usernameTv.setVisibility(View.VISIBLE);
                        } else {
                            usernameTv.setText(userEntity.getUserMobile());
                            usernameTv.setVisibility(View.VISIBLE);
                        }

                        iv_conselor_header_mark.setVisibility(View.GONE);

                        // The fan count is shown only when the detail object exists and its
                        // attention size is non-empty. A size of "12" displays as "粉丝数12".
                        if (personalCenterUserInfoData.getUserInfoDetail() != null && !TextUtils.isEmpty(personalCenterUserInfoData.getUserInfoDetail().getAttentionSize())) {
                            tv_fans.setText("粉丝数" + personalCenterUserInfoData.getUserInfoDetail().getAttentionSize());
                            tv_fans.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (!StringUtil.isEmpty(userEntity.getNickName())) {
                            usernameTv.setText(userEntity.getNickName());
                            usernameTv.setVisibility(View.VISIBLE);
                        } else if (!StringUtil.isEmpty(userEntity.getUserRealName())) {
                            usernameTv.setText(userEntity.getUserRealName());
                            usernameTv.setVisibility(View.VISIBLE);
                        } else {
                            usernameTv.setText("[昵称]");
                            usernameTv.setVisibility(View.VISIBLE);
                        }

                        // For non-consultants the label text is forced to "未认证" and the fan count
                        // is hidden, replacing whatever the status mapping set.
                        iv_conselor_header_mark.setVisibility(View.GONE);
                        tv_conselor_mark.setText("未认证");
                        tv_fans.setVisibility(View.GONE);
                    }

                    // The nickname and status are written back to the local account record keyed
                    // by the current account's userId, so other screens reading the account see
                    // the fresh values.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("nick_name", userEntity.getNickName());
                    contentValues.put("userStatus", userEntity.getUserStatus());
                    accountManager.updateAccount(CaiboApp.getInstance().getAccount().userId, contentValues);
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                // The base ErrorAction handles the error first; the progress dialog and spinner
                // are then cleared so the screen does not stay blocked.
                super.call(throwable);
                dismissProgressDialog();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the camera, gallery or crop screen are ignored for all
        // three request codes.
        if (resultCode != Activity.RESULT_OK) {
            return; //结果为失败时，就不做之后操作
        }
        switch (requestCode) {
            case 103://裁剪图
                // The crop screen's output path comes from CropUtil, not from the result intent.
                // Nothing happens unless that file exists.
                String cropImagePath = CropUtil.getCropImagePath();
                if (new File(cropImagePath).exists()) {
                    UniversalImageLoadTool.displayImage("file://" + cropImagePath, headerIv);
                    Hashtable params = new Hashtable();
                    if (null != cropImagePath) {
                        params.put("sma_image", cropImagePath);
                        this.cropImagePath = cropImagePath;
                    } else {
                        params.put("sma_image", "");
                        this.cropImagePath = "";
                    }

                    // The calls are nested so updateUserInfo runs only after the upload has
                    // returned the URL. The URL goes in the sixth argument and the other fields
                    // are sent empty. On success the server message is toasted and loadUserInfo
                    // refreshes the avatar from the saved URL.
                    subscribeObservable(appClient.uploadPic(this.cropImagePath, UpLoadServiceEnmu.UPLOADPIC.getLabel(), UpLoadServiceEnmu.UPLOADPIC.getCode()),
                            new Action1<UploadPicData>() {
                                @Override
                                public void call(UploadPicData uploadPicData) {
                                    uploadedUrl = uploadPicData.getUrl();

                                    subscribeObservable(appClient.updateUserInfo(userId, "", "", "", "", uploadedUrl, "", "", "", ""),
                                            new Action1<BaseData>() {
                                                @Override
                                                public void call(BaseData baseData) {
                                                    showToast(baseData.getMessage());
                                                    loadUserInfo();
                                                }
                                            }, new ErrorAction(getActivity()));
                                }
                            }, new ErrorAction(getActivity()));
                }
                break;
            case 0x99://从相册选图
                // The picked content URI is resolved to a file path through the DATA column. The
                // loop keeps the value from the last row. A null cursor shows a not-found toast
                // and stops, and an empty path starts nothing.
                if (data != null) {
                    Uri uri = data.getData();
                    ContentResolver cr = getActivity().getContentResolver();
                    Cursor c = cr.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    String sourcePath = null;
                    if (c == null) {
                        showToast("图片未找到");
                        return;
                    } else if (c.moveToFirst()) {
                        do {
                            sourcePath = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
                        } while (c.moveToNext());
                    }
                    // The cursor is closed before the crop screen is started, on every path past
                    // the null check.
                    c.close();
                    if (!StringUtil.isEmpty(sourcePath)) {
                        // The file path goes to the crop screen under "PATH", and its result
                        // returns here as request 103.
                        Intent i = new Intent(getActivity(), ClipHeadImgActivity.class);
                        i.putExtra("PATH", sourcePath);
                        startActivityForResult(i, 103);
                    }
                }
                break;
            case 0x100://拍照
                // The camera intent from CameraUtil writes to the path that
                // CameraUtil.getPhotoPath returns. The crop starts only when that file exists.
                String imagePath = CameraUtil.getPhotoPath();
                if (new File(imagePath).exists()) {
                    Intent i = new Intent(getActivity(), ClipHeadImgActivity.class);
                    i.putExtra("PATH", imagePath);
                    startActivityForResult(i, 103);
                }
                break;
        }
    }
}
