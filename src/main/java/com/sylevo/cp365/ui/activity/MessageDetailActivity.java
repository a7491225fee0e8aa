/*
 * Shows one system message: it reads the message ID from the launching intent, fetches the detail
 * for the current account with a progress dialog up, and fills the title, time, text and picture
 * from the reply. The dialog closes on both the success and error paths.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SelectMessageData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

public class MessageDetailActivity extends BaseActivity {

    @Bind(R.id.messagedetail_title) TextView titleTv;
    @Bind(R.id.messagedetail_time) TextView timeTv;
    @Bind(R.id.messagedetail_content) TextView contentTv;
    @Bind(R.id.messagedetail_img) ImageView contentImg;

    private String messageId;
    /**
     * userId is read from the app's account when the activity object is constructed, before
     * onCreate runs.
     */
    String userId = CaiboApp.getInstance().getAccount().userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // The launching intent must carry extras with a "msgId" string; getExtras() returning null
        // would throw here.
        messageId = getIntent().getExtras().getString("msgId");
        showDialog("请稍等...");
        bindObservable(mAppClient.getMessageDetail(messageId, userId), new Action1<SelectMessageData>() {
            @Override
            public void call(SelectMessageData data) {
                // Closing the dialog before checking the code makes it go away even when the code
                // isn't "0000".
                closeDialog();
                if(data.getCode().equals("0000")){
                    // Each field is set only when its value is non-empty, so blank values leave
                    // the layout's default text and no image is loaded.
                    if(!StringUtil.isEmpty(data.getData().getTITLE())){
                        titleTv.setText(data.getData().getTITLE());
                    }
                    if(!StringUtil.isEmpty(data.getData().getCREATE_DATE_STR())){
                        timeTv.setText(data.getData().getCREATE_DATE_STR());
                    }
                    if(!StringUtil.isEmpty(data.getData().getCONTENT())){
                        contentTv.setText(data.getData().getCONTENT());
                    }
                    if(!StringUtil.isEmpty(data.getData().getSYSTEM_PIC_URL())){
                        GlideUtil.loadImage(MessageDetailActivity.this,data.getData().getSYSTEM_PIC_URL(),contentImg,-1);
                    }
                }
            }
        },new ErrorAction(this){
            @Override
            public void call(Throwable e) {
                super.call(e);
                closeDialog();
            }
        });
    }
}
