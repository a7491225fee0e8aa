/*
 * Crops a picture to its centred square for the avatar. The picture is decoded once in onCreate
 * into a field, and clip later reads that same field, so clip may run only after a decode that
 * succeeded.
 */
package com.sylevo.cp365.util.climimg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.util.ImageUtilities;

/**
 * Avatar crop: shows the picture from the "PATH" extra and, on confirm, writes its centred square
 * to CropUtil.getCropImagePath() and returns RESULT_OK.
 */
public class ClipHeadImgActivity extends BaseActivity {
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_head_img);
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("PATH"));
        // A missing or unreadable file decodes to null, and the screen then closes without setting
        // a result, so the caller sees RESULT_CANCELED.
        if (bitmap == null) {
            showToast("图片未找到");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.clip_img)).setImageBitmap(bitmap);
        // The listener is attached only after a successful decode, so a click never reaches clip
        // with a null bitmap.
        findViewById(R.id.clip_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });
    }

    void clip() {
        // For a 600x400 photo the size is 400, so the square starts at x 100, y 0 and covers
        // 400x400.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // Each crop overwrites the previous file at the shared crop path.
        ImageUtilities.saveBitmap(square, CropUtil.getCropImagePath(), Bitmap.CompressFormat.JPEG);
        setResult(RESULT_OK);
        finish();
    }
}
