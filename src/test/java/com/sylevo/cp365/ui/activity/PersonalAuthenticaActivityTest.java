/*
 * Robolectric tests fill in the counsellor application form: typed fields, three pickers that
 * answer through activity results, and camera and gallery photos, followed by a submit. The pick,
 * photo and galleryPhoto helpers play the other side of each hand-off. Each reads the intent the
 * form started and passes a result back with receiveResult, so the form's own result handling
 * runs. One test submits a full application and reads back what the server stored. One walks the
 * refusals in the order the form checks its fields. One checks that a gallery photo's EXIF
 * rotation is applied when it is saved.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PersonalCenterUserInfoData;
import com.sylevo.cp365.network.AppClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Applying to become a counsellor: the pickers, the photos, the checks and the submission. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAuthenticaActivityTest {
    /**
     * Rebuilt before each test, after the server is started and the default user has logged in.
     */
    private PersonalAuthenticaActivity form;

    /**
     * Runs test code against the picker with its concrete type. It may throw, so lambdas can call
     * the Jobs helpers.
     */
    interface Choice<T> {
        void in(T picker) throws Exception;
    }

    @Before
    public void openForm() throws Exception {
        Jobs.startServer();
        Jobs.logIn();
        // Prepared before the form is built, ahead of any photo taken or picked in a test.
        Jobs.mediaStore();
        form = Robolectric.buildActivity(PersonalAuthenticaActivity.class).setup().get();
    }

    /** Opens the picker behind the view, chooses in it and hands its answer back to the form. */
    private <T extends Activity> void pick(int id, Class<T> type, Choice<T> choice) throws Exception {
        Jobs.click(form, id);
        // Peeks rather than takes, because Jobs.next still has to find this intent among the
        // started activities. The same intent is needed afterwards for receiveResult.
        Intent request = shadowOf(form).peekNextStartedActivity();
        T picker = Jobs.next(form, type);
        // Lets the picker load its lists before the choice is made in it.
        Jobs.settle();
        choice.in(picker);
        // Hands back the request the form started, together with the picker's result code and
        // data, so the form matches the answer to the request it made.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void photo(int slot) throws Exception {
        Jobs.click(form, slot);
        // The slot opens a dialog offering camera or gallery; the latest dialog is the one this
        // click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.takephoto).performClick();
        Intent camera = shadowOf(form).getNextStartedActivity();
        // The camera result carries no data intent, so the form has to read the photo from the
        // location it gave in the camera intent.
        Jobs.takePhoto(camera);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private void galleryPhoto(int slot) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 300x300 bitmap compressed to JPEG at quality 90 is enough to give the form a decodable
        // picture.
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        galleryPhoto(slot, jpeg.toByteArray());
    }

    private void galleryPhoto(int slot, byte[] jpeg) throws Exception {
        Jobs.click(form, slot);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent gallery = shadowOf(form).getNextStartedActivity();
        // Every gallery pick uses this same Uri; registering again replaces the bytes it serves.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A supplier rather than a single stream, so the form can open the Uri more than once,
        // starting from the first byte each time.
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg));
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /**
     * Fetches an uploaded photo from the URL the server stored, so the bytes of two uploads can be
     * compared.
     */
    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private void pickTitle() throws Exception {
        // Takes the first title in the picker; the full application shows it as 国家二级心理咨询师.
        pick(R.id.authen_type_tv, VocationalQualificationActivity.class, p -> p.findViewById(R.id.vocationqual_type_tv).performClick());
    }

    private void pickDepartment() throws Exception {
        // Chooses row 1 of the first list and then row 0 of the second; the full application shows
        // this choice as 职场压力.
        pick(R.id.authen_place_edit, ChooseTechOffTwoActivity.class, p -> {
            ((ListView) p.findViewById(R.id.techoff_first_lv)).performItemClick(null, 1, 1);
            ((ListView) p.findViewById(R.id.techoff_second_lv)).performItemClick(null, 0, 0);
        });
    }

    /**
     * Presses submit and returns the latest toast. When the form refuses, that toast names the
     * first field that failed.
     */
    private String refusal() throws InterruptedException {
        Jobs.click(form, R.id.submit_order);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void appliesAndIsUnderReview() throws Exception {
        Jobs.type(form, R.id.authen_name_edit, "王芳");
        // An 18-character ID number ending in the X check character is accepted.
        Jobs.type(form, R.id.authen_card_edit, "11010519900101002X");
        pickTitle();
        pickDepartment();
        // Ticks rows 2 and 3 and confirms. The form shows them joined by a comma (焦虑,失眠), while
        // the server stores them joined by 、 (焦虑、失眠).
        pick(R.id.authen_goodat_tv, GoodAtActivity.class, p -> {
            ListView list = p.findViewById(R.id.goodat_lv);
            list.performItemClick(null, 2, 2);
            list.performItemClick(null, 3, 3);
            Jobs.click(p, R.id.goodat_ok_btn);
        });
        Jobs.type(form, R.id.authen_voiceprice_edit, "20");
        Jobs.type(form, R.id.authen_videoprice_edit, "30");
        Jobs.type(form, R.id.authen_introducation_edit, "擅长焦虑与睡眠问题。");
        // Only pic1 (camera) and pic3 (gallery) are filled. The server's photo fields 1 and 2 come
        // back set and field 3 null, so the photos are packed into the first fields in order, not
        // kept at their slot numbers.
        photo(R.id.pic1);
        galleryPhoto(R.id.pic3);
        assertEquals("国家二级心理咨询师", text(form, R.id.authen_type_tv));
        assertEquals("职场压力", text(form, R.id.authen_place_edit));
        assertEquals("焦虑,失眠", text(form, R.id.authen_goodat_tv));

        Jobs.click(form, R.id.submit_order);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // A successful submit toasts and closes the form.
        assertTrue(form.isFinishing());
        PersonalCenterUserInfoData me = AppClient.getInstance().getUserInfo("10001").toBlocking().single();
        // After the application the user type is 3 and the status 1; before any submission the
        // status is 0, as checksTheFieldsInOrder shows.
        assertEquals("3", me.getUser().getUserType());
        assertEquals("1", me.getUser().getUserStatus());
        assertEquals("焦虑、失眠", me.getUserInfoDetail().getSkilledSymptom());
        assertTrue(me.getUserInfoDetail().getCertificatePhoto2().contains("/files/"));
        assertNull(me.getUserInfoDetail().getCertificatePhoto3());
        byte[] a = download(me.getUserInfoDetail().getCertificatePhoto1()), b = download(me.getUserInfoDetail().getCertificatePhoto2());
        assertFalse(Arrays.equals(a, b)); // each photo went up as itself
    }

    @Test
    public void checksTheFieldsInOrder() throws Exception {
        // Each press names only the first failing field, so the fields are filled one at a time in
        // the form's order: name, ID number, title, department, voice price, video price,
        // introduction, then photos.
        assertEquals("请输入真实姓名", refusal());
        Jobs.type(form, R.id.authen_name_edit, "王芳");
        // Ten digits is too short to count as an ID number.
        Jobs.type(form, R.id.authen_card_edit, "1101051990");
        assertEquals("请输入正确的身份证号", refusal());
        Jobs.type(form, R.id.authen_card_edit, "110105199001010021");
        assertEquals("请选择职称", refusal());
        pickTitle();
        assertEquals("请选择科室", refusal());
        pickDepartment();
        // 9 is below the 10 yuan floor. Both bounds are inclusive: 50 for voice and 10 for video
        // pass further on.
        Jobs.type(form, R.id.authen_voiceprice_edit, "9");
        Jobs.type(form, R.id.authen_videoprice_edit, "30");
        assertEquals("语音咨询价格在10元到50元之间", refusal());
        // A lone point is not a number and gets the same range message, not a separate one.
        Jobs.type(form, R.id.authen_voiceprice_edit, ".");
        assertEquals("语音咨询价格在10元到50元之间", refusal());
        Jobs.type(form, R.id.authen_voiceprice_edit, "50");
        // 50.5 is just over the upper bound.
        Jobs.type(form, R.id.authen_videoprice_edit, "50.5");
        assertEquals("视频咨询价格在10元到50元之间", refusal());
        Jobs.type(form, R.id.authen_videoprice_edit, ".");
        assertEquals("视频咨询价格在10元到50元之间", refusal());
        Jobs.type(form, R.id.authen_videoprice_edit, "10");
        assertEquals("请填写个人简介", refusal());
        Jobs.type(form, R.id.authen_introducation_edit, "简介");
        // A photo added and then deleted leaves its slot empty. The delete icon shows only while
        // the slot holds a photo, and the photo check still refuses.
        photo(R.id.pic2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.pic2_delete).getVisibility());
        Jobs.click(form, R.id.pic2_delete);
        assertEquals(View.GONE, form.findViewById(R.id.pic2_delete).getVisibility());
        assertEquals("请上传职称资质照片", refusal());
        // None of the refused submits reached the server, because the user's status is still 0.
        assertEquals("0", AppClient.getInstance().getUserInfo("10001").toBlocking().single().getUser().getUserStatus());
    }

    /** A gallery photo taken on its side (EXIF orientation) is saved, and so uploaded, upright; a later pick keeps its own file. */
    @Test
    public void aGalleryPhotoIsTurnedUpright() throws Exception {
        // Stored 300 wide and 200 tall. The EXIF tag says to rotate by 90 degrees, so the upright
        // picture is 200x300.
        File file = File.createTempFile("turned", ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Rewrites the file's EXIF block in place, so the bytes handed to the gallery carry the
        // orientation tag.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        galleryPhoto(R.id.pic2, Files.readAllBytes(file.toPath()));
        // A second pick into another slot; pic2's saved file must still hold the turned picture
        // afterwards.
        galleryPhoto(R.id.pic4);
        // Index 1 of picPaths is the second slot, pic2.
        Bitmap saved = BitmapFactory.decodeFile(form.picPaths[1]);
        assertEquals("200x300", saved.getWidth() + "x" + saved.getHeight());
    }
}
