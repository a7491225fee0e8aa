/*
 * Profile-completion screen. onCreate requests the signed-in user's record and copies nickname,
 * age, height and weight into the four fields. save sends the four field values back in one
 * updateUserInfo call. The save flow shows a progress dialog, closes it when a response arrives
 * and shows the server message; it finishes the screen only on code "0000".
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.PersonalCenterUserInfoData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * Edits the signed-in user's nickname, age, height and weight: loads them from the server and
 * saves them through updateUserInfo, where an empty field leaves the stored value as it is.
 */
public class CompleteUserInfoActivity extends BaseActivity {

    @Bind(R.id.complete_nickname_et)
    EditText nickNameEt;
    @Bind(R.id.complete_age_et)
    EditText ageEt;
    @Bind(R.id.complete_height_et)
    EditText heightEt;
    @Bind(R.id.complete_weight_et)
    EditText weightEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user_info);
        bindObservable(mAppClient.getUserInfo(getAccountUserId()), new Action1<PersonalCenterUserInfoData>() {
            @Override
            public void call(PersonalCenterUserInfoData data) {
                // Both the success code and a non-null user are required; otherwise the fields
                // stay empty and no message is shown.
                if ("0000".equals(data.getCode()) && data.getUser() != null) {
                    nickNameEt.setText(data.getUser().getNickName());
                    ageEt.setText(data.getUser().getUserAge());
                    heightEt.setText(data.getUser().getHeight());
                    weightEt.setText(data.getUser().getWeight());
                }
            }
        }, new ErrorAction(this));
    }

    @OnClick(R.id.complete_save_btn)
    void save() {
        showDialog("正在保存，请稍后...");
        // Arguments are positional: the user id first, the nickname third, and age, height and
        // weight seventh to ninth. Every other slot is sent as an empty string.
        bindObservable(mAppClient.updateUserInfo(getAccountUserId(), "", nickNameEt.getText().toString(), "", "", "",
                ageEt.getText().toString(), heightEt.getText().toString(), weightEt.getText().toString(), ""),
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData data) {
                        // The message is shown for success and failure codes alike. Only "0000"
                        // closes the screen, so after a rejected save the user can edit the fields
                        // and try again.
                        closeDialog();
                        showToast(data.getMessage());
                        if ("0000".equals(data.getCode())) {
                            finish();
                        }
                    }
                }, new ErrorAction(this));
    }
}
