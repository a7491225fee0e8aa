package com.sylevo.cp365.ui.activity;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.util.CaiboSetting;

import java.util.Iterator;

import rx.functions.Action1;

class AboutUsActivity$1 implements Action1 {
  final AboutUsActivity activity;

  AboutUsActivity$1(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    UpdateData data = (UpdateData)result;
    this.activity.closeDialog();
    if (data != null) {
      if ("0000".equals(data.getCode())) {
        if (data.getIsUpdate().equals("0")) {
          this.activity.showAlert("当前版本:" + CaiboApp.getInstance().getVersionName() + ",\n已是最新版,无需更新!", "软件更新");
          CaiboSetting.putBoolean(this.activity, "hasupdate", true);
        } else {
          int index;
          if (data.getIsUpdate().equals("2")) {
            //强制升级
            CaiboSetting.putBoolean(this.activity, "hasupdate", false);
            this.activity.hasNewVersion = true;
            StringBuilder builder1 = new StringBuilder("当前版本:" + CaiboApp.getInstance().getVersionName());
            builder1.append(",发现新版本");
            if (!TextUtils.isEmpty(data.getVersion())) {
              builder1.append(":").append(data.getVersion()).append("\n");
            }

            index = 0;
            if (data.getInfo() != null) {
              Iterator iterator = data.getInfo().iterator();

              while(iterator.hasNext()) {
                UpdateData.UpdateInfo info = (UpdateData.UpdateInfo)iterator.next();
                ++index;
                builder1.append(index).append(".");
                builder1.append(info.getLine()).append("\n");
              }
            }

            //提示用户升级
            new AlertDialog.Builder(this.activity)
              .setTitle("软件更新")
              .setMessage(builder1.toString())
              .setPositiveButton("立即更新", new AboutUsActivity$1$1(this, data))
              .setCancelable(false)
              .show();
          } else {
            //普通升级
            CaiboSetting.putBoolean(this.activity, "hasupdate", false);
            StringBuilder builder1 = new StringBuilder("当前版本:" + CaiboApp.getInstance().getVersionName());
            builder1.append(",发现新版本");
            if (!TextUtils.isEmpty(data.getVersion())) {
              builder1.append(":").append(data.getVersion());
            }

            builder1.append(",是否更新?\n");
            index = 0;
            if (data.getInfo() != null) {
              Iterator iterator = data.getInfo().iterator();

              while(iterator.hasNext()) {
                UpdateData.UpdateInfo info = (UpdateData.UpdateInfo)iterator.next();
                ++index;
                builder1.append(index).append(".");
                builder1.append(info.getLine()).append("\n");
              }
            }

            (new AlertDialog.Builder(this.activity)
              .setTitle("软件更新"))
              .setMessage(builder1.toString())
              .setPositiveButton("立即更新", new AboutUsActivity$1$3(this, data))
              .setNegativeButton("稍后更新", new AboutUsActivity$1$2(this))
              .show();
          }
        }
      } else {
        this.activity.showToast("检测失败");
      }
    }

  }
}
