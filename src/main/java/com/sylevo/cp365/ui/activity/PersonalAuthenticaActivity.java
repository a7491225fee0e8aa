/*
 * Collects a professional's identity number, title, department, specialty, voice and video prices,
 * introduction and up to four qualification photos, then uploads the photos and sends everything
 * in one submission. Each photo slot is one index into the parallel arrays picPaths, uploadedUrls,
 * picViews and delViews. The click handlers set currentIndex before they open the picker or clear
 * a slot, and onActivityResult writes the camera (101) or gallery (100) result into whichever slot
 * currentIndex names when the result arrives. Title, department and specialty come back from child
 * screens under request codes 104, 103 and 105. gotoSubmit starts one upload per filled slot and
 * counts them down in the static uploadCount; submitAuthentication runs when that count reaches
 * zero.
 */
package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.ResultClass;
import com.sylevo.cp365.caibodata.UpLoadInfo;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CommonContract;
import com.sylevo.cp365.util.ImageUtilities;
import com.sylevo.cp365.util.ImageUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.functions.Action1;

/**
 * 个人认证
 */
public class PersonalAuthenticaActivity extends BaseActivity implements MKOfflineMapListener {

    @Bind(R.id.authen_voiceprice_edit)
    EditText mVoicePriceEt;
    @Bind(R.id.authen_place_edit)
    TextView mPlaceTv;
    @Bind(R.id.authen_card_edit)
    EditText mCardEt;
    @Bind(R.id.authen_videoprice_edit)
    EditText mVideoPriceEt;
    @Bind(R.id.authen_introducation_edit)
    EditText mIntroducationEt;
    /**
     * Holds the chosen title name as its text and the title id as its view tag. Both are set
     * together for request 104, and jumpToChooseType, gotoSubmit and submitAuthentication read the
     * tag.
     */
    @Bind(R.id.authen_type_tv)
    TextView mTypeTv;
    @Bind(R.id.authen_name_edit)
    EditText mTruenameTv;
    @Bind(R.id.authen_goodat_tv)
    TextView mGoodAtTv;
    @Bind(R.id.authen_phone_edit)
    EditText mPhoneTv;
    @Bind(R.id.pic1)
    ImageView ivPic1;
    @Bind(R.id.pic2)
    ImageView ivPic2;
    @Bind(R.id.pic3)
    ImageView ivPic3;
    @Bind(R.id.pic4)
    ImageView ivPic4;
    @Bind(R.id.pic1_delete)
    ImageView ivDel1;
    @Bind(R.id.pic2_delete)
    ImageView ivDel2;
    @Bind(R.id.pic3_delete)
    ImageView ivDel3;
    @Bind(R.id.pic4_delete)
    ImageView ivDel4;

    /**
     * Filled from the request 105 result and passed back to GoodAtActivity when it is reopened;
     * goodAtId is submitted as userPfsnlGoodId.
     */
    String goodAtName = "";
    String goodAtId = "";
    /**
     * Set from the "department2" extra of a request 103 result and passed as the last argument of
     * submitIdentify.
     */
    String departmentId;
    /**
     * Sent as userPfsnlOffice, with null replaced by an empty string.
     */
    String otherInfo = "";

    /**
     * Created in onCreate and initialised with this activity as its listener; the listener
     * callback, onGetOfflineMapState, has an empty body.
     */
    MKOfflineMap offlineMap;

    /**
     * Name of the temporary JPEG under CommonContract.IMAGE_PATH. A new name is made for each
     * camera shot or gallery pick, and the camera branch of onActivityResult reads the name that
     * was set when the camera was launched.
     */
    protected String photoFileName = null;
    /**
     * Local file path of each slot's photo; a null or empty entry means the slot is empty, and
     * gotoSubmit uploads only the non-empty entries.
     */
    protected String[] picPaths = new String[4];
    /**
     * Server URL for each slot, filled by the upload callbacks; submitAuthentication joins the
     * non-null entries.
     */
    protected String[] uploadedUrls = new String[4];
    protected ImageView[] picViews = new ImageView[4];
    protected ImageView[] delViews = new ImageView[4];
    /**
     * Slot (0 to 3) that the next picker result or clear applies to.
     */
    protected int currentIndex = 0;

    private void showPic(Bitmap b) {
        picViews[currentIndex].setImageBitmap(b);
    }

    /**
     * Empties the slot at currentIndex: forgets its local path and its uploaded URL and restores
     * the placeholder.
     */
    private void clearPic() {
        picPaths[currentIndex] = null;
        uploadedUrls[currentIndex] = null;
        picViews[currentIndex].setImageDrawable(getResources().getDrawable(R.drawable.ic_takephoto));
        // The delete button is visible only while the slot holds a photo; onActivityResult makes
        // it visible again once a new picture is stored.
        delViews[currentIndex].setVisibility(View.GONE);
    }

    private void showPickDialog() {
        // The dialog is shown first and its window content is then replaced with the custom
        // layout, so the findViewById calls below look up views in that layout.
        final AlertDialog photoDialog = new AlertDialog.Builder(this).show();
        photoDialog.getWindow().setContentView(R.layout.include_choosepic_layout);
        WindowManager.LayoutParams params = photoDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        photoDialog.getWindow().setAttributes(params);
        // Touching outside the dialog does not close it; the three buttons below dismiss it.
        photoDialog.setCanceledOnTouchOutside(false);

        TextView takephoto = (TextView) (photoDialog.findViewById(R.id.takephoto));
        TextView gallery = (TextView) (photoDialog.findViewById(R.id.gallery));
        TextView cancel = (TextView) (photoDialog.findViewById(R.id.photodialog_cancle_btn));

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 routes the picked image to the gallery branch of
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                PersonalAuthenticaActivity.this.startActivityForResult(intent, 100);

                photoDialog.dismiss();
            }
        });
        takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each shot gets a name of the form TEMP<milliseconds>.jpg, so a new photo never
                // overwrites an earlier slot's file.
                photoFileName = "TEMP" + String.valueOf((System.currentTimeMillis()))
                        + ".jpg";

                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(new File(CommonContract.IMAGE_PATH,
                        photoFileName));
                // EXTRA_OUTPUT makes the camera write the full-size image to this file. The
                // request 101 branch reads it back from the same path, which is why no data intent
                // is used there.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                PersonalAuthenticaActivity.this.startActivityForResult(intent, 101);

                photoDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every exit, including after a successful submission, so the screen always leaves
        // with the slide animation.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * Checks the fields in a fixed order and shows a toast for the first one that fails. Only when
     * every check passes does it start the uploads; the remaining steps run in the upload
     * callbacks and in submitAuthentication.
     */
    @OnClick(R.id.submit_order)
    void gotoSubmit() {

        if (TextUtils.isEmpty(mTruenameTv.getText())) {
            showToast("请输入真实姓名");
        } else if (TextUtils.isEmpty(mCardEt.getText()) || !StringUtil.isIdCardNo(mCardEt.getText().toString())) {
            showToast("请输入正确的身份证号");
        } else if (TextUtils.isEmpty(mTypeTv.getText().toString()) || TextUtils.isEmpty(mTypeTv.getTag().toString())) {
            showToast("请选择职称");
        } else if (TextUtils.isEmpty(mPlaceTv.getText().toString())) {
            showToast("请选择科室");
        } else if (TextUtils.isEmpty(mVoicePriceEt.getText())) {
            showToast("请填写语音咨询价格");
        } else if (!mVoicePriceEt.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+") || Double.parseDouble(mVoicePriceEt.getText().toString()) < 10 || Double.parseDouble(mVoicePriceEt.getText().toString()) > 50) {
            showToast("语音咨询价格在10元到50元之间");
        } else if (TextUtils.isEmpty(mVideoPriceEt.getText())) {
            showToast("请填写视频咨询价格");
        } else if (!mVideoPriceEt.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+") || Double.parseDouble(mVideoPriceEt.getText().toString()) < 10 || Double.parseDouble(mVideoPriceEt.getText().toString()) > 50) {
            showToast("视频咨询价格在10元到50元之间");
        } else if (TextUtils.isEmpty(mIntroducationEt.getText())) {
            showToast("请填写个人简介");
        } else if (TextUtils.isEmpty(picPaths[0]) && TextUtils.isEmpty(picPaths[1])
                && TextUtils.isEmpty(picPaths[2]) && TextUtils.isEmpty(picPaths[3])) {
            showToast("请上传职称资质照片");
        } else {
            // The progress dialog is closed in submitAuthentication's success and error callbacks.
            showDialog("正在上传心理学历和职称资质照片...");
            // Reset because the field is static and keeps its value across attempts and across
            // instances.
            uploadCount=0;
            //统计要上传图片个数
            for (String picture : picPaths) {
                if (picture != null && picture.length() > 0) uploadCount++;
            }
            //上传
            for (int index = 0; index < picPaths.length; index++) {
                String path = picPaths[index];
                if (path != null && path.length() > 0) {
                    // Copies the loop index into a final local so that each callback writes its
                    // own slot. This local is separate from the currentIndex field, which it
                    // shadows here.
                    final int currentIndex = index;
                    // Only a successful result decrements the count; a failure goes to ErrorAction
                    // instead.
                    bindObservable(mAppClient.uploadPicture(path,UpLoadServiceEnmu.UPLOADJIANCHAZILIAO.getLabel(),UpLoadServiceEnmu.UPLOADJIANCHAZILIAO.getCode()),
                            new Action1<UpLoadInfo>() {
                                @Override
                                public void call(UpLoadInfo upLoadInfo) {
                                    uploadedUrls[currentIndex] = upLoadInfo.getRealurl();
                                    // With two filled slots the count starts at 2; the first
                                    // result brings it to 1 and the second to 0, which triggers a
                                    // single submission.
                                    if (--uploadCount <= 0) {
                                        submitAuthentication();
                                    }
                                }
                            }, new ErrorAction(PersonalAuthenticaActivity.this));
                }
            }
            //没有上传本地图片
            if (uploadCount == 0) {
                submitAuthentication();
            }
        }
    }
    /**
     * Number of uploads still outstanding; static, so it is shared by every instance of this
     * activity.
     */
    static int uploadCount =0;

    /**
     * Gathers the form values, the logged-in account's sex, head picture and nickname, and the
     * app's stored province and city, then sends them in one submitIdentify call.
     * userPfsnlUserMobile is sent as an empty string.
     */
    final void submitAuthentication() {
        String userPfsnlUserId = getAccountUserId();
        String userPfsnlRealName = mTruenameTv.getText().toString();
        String userPfsnlIdNo = mCardEt.getText().toString();
        String userPfsnlUserSex = CaiboApp.getInstance().getAccount().userSex;
        String userPfsnlUserPhoto = CaiboApp.getInstance().getAccount().userHeadPicUrl;
        String userPfsnlUserNick = CaiboApp.getInstance().getAccount().nickName;
        String picsStr = "";
        // Joins the uploaded URLs with a trailing comma, which the next step drops. For example,
        // URLs in slots 0 and 2, "a" and "c", give "a,c," and then "a,c".
        for (String pic : uploadedUrls) {
            if (pic != null) {
                picsStr += pic + ",";
            }
        }
        String userPfsnlUserRemark = picsStr.substring(0, picsStr.length() - 1);
        String userPfsnlPfsnlId = mTypeTv.getTag().toString();
        String userPfsnlGoodId = goodAtId;
        String userPfsnlUserBrief = mIntroducationEt.getText().toString();
        String userPfsnlUserMobile = "";
        String userPfsnlProvince = CaiboApp.getInstance().province;
        String userPfsnlCity = CaiboApp.getInstance().city;
        String userPfsnlOffice = otherInfo == null ? "" : otherInfo;
        String userPfsnlTelPrice = mVoicePriceEt.getText().toString();
        String userPfsnlVedPrice = mVideoPriceEt.getText().toString();
        bindObservable(mAppClient.submitIdentify(userPfsnlUserId,
                userPfsnlRealName, userPfsnlIdNo,
                userPfsnlUserSex, userPfsnlUserPhoto,
                userPfsnlUserNick, userPfsnlUserRemark,
                userPfsnlPfsnlId, userPfsnlGoodId,
                userPfsnlUserBrief, userPfsnlUserMobile,
                userPfsnlProvince, userPfsnlCity,
                userPfsnlOffice,
                userPfsnlTelPrice,
                userPfsnlVedPrice,
                departmentId),
                new Action1<ResultClass>() {
                    @Override
                    public void call(ResultClass resultClass) {
                        closeDialog();
                        // A result type of 0 counts as success: the server message is shown and
                        // the screen closes. Any other type shows the message and keeps the form
                        // open for another try.
                        if (resultClass.mRstType.getType() == 0) {
                            showToast(resultClass.mRstline);
                            finish();
                        } else {
                            showToast(resultClass.mRstline);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // Lets ErrorAction handle the error first, then closes the progress dialog
                        // that gotoSubmit opened.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Camera result. Decodes in two passes: the first reads only the dimensions, and the
        // second decodes with a sample size that brings the longer side to about 500 px. For
        // example, 4000x3000 gives scaleX 8 and scaleY 6, so the sample size is 8 and the bitmap
        // is 500x375. An image under 500 px on both sides gives 0, which is clamped to 1 (full
        // size).
        if (requestCode == 101 && resultCode == RESULT_OK) {
            /** 压缩大图像 */
            Bitmap sampledBitmap = null;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(CommonContract.IMAGE_PATH + "/" + photoFileName, opts);
            int width = opts.outWidth;
            int height = opts.outHeight;

            int maxSize = 500;
            int scaleX = width / maxSize;
            int scaleY = height / maxSize;
            int scaleSize = Math.max(scaleX, scaleY);
            scaleSize = scaleSize > 0 ? scaleSize : 1;

            opts.inJustDecodeBounds = false;
            opts.inSampleSize = scaleSize;

            sampledBitmap = BitmapFactory.decodeFile(
                    CommonContract.IMAGE_PATH + "/" + photoFileName, opts);
            // Rotates the image by the angle in the file's EXIF data and then saves the upright,
            // reduced image over the same file, so the file that gets uploaded is the small one.
            Bitmap uprightBitmap = ImageUtils.rotateBitmap(sampledBitmap, ImageUtils.readPictureDegree(CommonContract.IMAGE_PATH + "/" + photoFileName));

            showPic(uprightBitmap);

            ImageUtilities.saveBitmap(uprightBitmap, CommonContract.IMAGE_PATH + "/" + photoFileName, Bitmap.CompressFormat.JPEG);

            // Stores the path in the slot selected before the dialog opened and shows that slot's
            // delete button.
            picPaths[currentIndex] = CommonContract.IMAGE_PATH + "/" + photoFileName;
            delViews[currentIndex].setVisibility(View.VISIBLE);
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            System.out.println("data2-->" + data);
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            try {
                Bitmap sampledBitmap = null;
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                // Each decode consumes its stream, so the URI is opened again for every pass and
                // for the copy below.
                BitmapFactory
                        .decodeStream(cr.openInputStream(uri), null, opts);
                int width = opts.outWidth;
                int height = opts.outHeight;
                int maxSize = 500;
                int scaleX = width / maxSize;
                int scaleY = height / maxSize;
                int scaleSize = Math.max(scaleX, scaleY);
                scaleSize = scaleSize > 0 ? scaleSize : 1;
                opts.inJustDecodeBounds = false;
                opts.inSampleSize = scaleSize;
                Rect rect = new Rect(0, 0, 500, 500);
                // The Rect argument of decodeStream receives padding values; the output size comes
                // from inSampleSize.
                sampledBitmap = BitmapFactory.decodeStream(
                        cr.openInputStream(uri), rect, opts);

                // The gallery image gets a file of its own, so it overwrites no earlier photo. The
                // picked file is copied as it is first, so its EXIF orientation can be read; the
                // reduced, upright image is then saved over it.
                photoFileName = "TEMP" + System.currentTimeMillis() + ".jpg";
                InputStream in = cr.openInputStream(uri);
                FileOutputStream out = new FileOutputStream(CommonContract.IMAGE_PATH + "/" + photoFileName);
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read reports the end of the stream.
                for (int length; (length = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, length);
                }
                in.close();
                out.close();

                Bitmap uprightBitmap = ImageUtils.rotateBitmap(sampledBitmap, ImageUtils.readPictureDegree(CommonContract.IMAGE_PATH + "/" + photoFileName));
                ImageUtilities.saveBitmap(uprightBitmap, CommonContract.IMAGE_PATH + "/" + photoFileName, Bitmap.CompressFormat.JPEG);

                showPic(uprightBitmap);

                picPaths[currentIndex] = CommonContract.IMAGE_PATH + "/" + photoFileName;
                delViews[currentIndex].setVisibility(View.VISIBLE);
            } catch (IOException e) {
            }
        }
        else if (requestCode == 103 && resultCode == RESULT_OK) {
            // Department result: the place text and departmentId change only when a non-empty name
            // comes back.
            selectedOffice = data.getStringExtra("selecttechoff");
            if (!TextUtils.isEmpty(selectedOffice)) {
                mPlaceTv.setText(data.getStringExtra("selecttechoff") == null ? "" : data.getStringExtra("selecttechoff"));
                departmentId = data.getStringExtra("department2");
            }

        } else if (requestCode == 104 && resultCode == RESULT_OK) {

            // Title result: the name becomes the text and the id becomes the tag, and both are set
            // together so later getTag() reads match the text.
            String title = data.getStringExtra("PfsnlName");
            String titleId = data.getStringExtra("PfsnlId");
            if (!TextUtils.isEmpty(title)) {
                mTypeTv.setText(title);
                mTypeTv.setTag(titleId);
            }
        } else if (requestCode == 105 && resultCode == RESULT_OK) {//获取擅长领域
            // Specialty result: both values are replaced unconditionally, even when the extras are
            // missing.
            goodAtName = data.getStringExtra("goodAtName");
            goodAtId = data.getStringExtra("goodAtId");
            mGoodAtTv.setText(goodAtName);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalauthen);

        // The slot arrays are filled from the bound views right after setContentView. Every slot
        // handler indexes these arrays, so they must be filled before any photo click.
        picViews[0] = ivPic1;
        picViews[1] = ivPic2;
        picViews[2] = ivPic3;
        picViews[3] = ivPic4;
        delViews[0] = ivDel1;
        delViews[1] = ivDel2;
        delViews[2] = ivDel3;
        delViews[3] = ivDel4;

        Account account = CaiboApp.getInstance().getAccount();
        // With no logged-in account the screen hands off to doLoginAndBackingOut; otherwise the
        // phone field is prefilled from the account.
        if (account == null) {
            doLoginAndBackingOut();
        } else {
            mPhoneTv.setText(account.userMobile);
        }

        offlineMap = new MKOfflineMap();
        offlineMap.init(this);
    }

    /**
     * Last department name returned under request 103.
     */
    String selectedOffice = "";

    @Override
    public void onGetOfflineMapState(int type, int state) {

    }


    /**
     * Passes the current title name and id when a title is already chosen, so the chooser opens
     * with that selection.
     */
    @OnClick(R.id.authen_type_tv)
    void jumpToChooseType() {
        Intent intent = new Intent(PersonalAuthenticaActivity.this, VocationalQualificationActivity.class);
        if (!TextUtils.isEmpty(mTypeTv.getText())) {
            intent.putExtra("PfsnlName", mTypeTv.getText().toString());
            intent.putExtra("PfsnlId", mTypeTv.getTag().toString());
        }
        startActivityForResult(intent, 104);
    }

    /**
     * Department chooser; its result arrives under request 103 and it opens with a bottom-to-top
     * transition.
     */
    @OnClick(R.id.authen_place_edit)
    void jumpToChooseDepartment() {
        Intent intent = new Intent(PersonalAuthenticaActivity.this, ChooseTechOffTwoActivity.class);
        startActivityForResult(intent, 103);
        overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);
    }

    /**
     * Passes the current specialty, which may be empty, so GoodAtActivity can start from it; the
     * result arrives under request 105.
     */
    @OnClick(R.id.authen_goodat_tv)
    void jumpToChooseGoodAt() {
        Intent intent = new Intent(this, GoodAtActivity.class);
        intent.putExtra("goodAtName", goodAtName);
        intent.putExtra("goodAtId", goodAtId);
        startActivityForResult(intent, 105);
    }


    /**
     * Each photo handler sets currentIndex before it opens the picker, because the result arrives
     * later in onActivityResult and is written to whatever slot currentIndex names at that time.
     */
    @OnClick(R.id.pic1)
    protected void onPic1() {
        currentIndex = 0;
        showPickDialog();
    }

    /**
     * Each delete handler selects its slot and clears it at once; no confirmation is asked.
     */
    @OnClick(R.id.pic1_delete)
    protected void onPic1Delete() {
        currentIndex = 0;
        clearPic();
    }

    @OnClick(R.id.pic2)
    protected void onPic2() {
        currentIndex = 1;
        showPickDialog();
    }

    @OnClick(R.id.pic2_delete)
    protected void onPic2Delete() {
        currentIndex = 1;
        clearPic();
    }

    @OnClick(R.id.pic3)
    protected void onPic3() {
        currentIndex = 2;
        showPickDialog();
    }

    @OnClick(R.id.pic3_delete)
    protected void onPic3Delete() {
        currentIndex = 2;
        clearPic();
    }

    @OnClick(R.id.pic4)
    protected void onPic4() {
        currentIndex = 3;
        showPickDialog();
    }

    @OnClick(R.id.pic4_delete)
    protected void onPic4Delete() {
        currentIndex = 3;
        clearPic();
    }
}
