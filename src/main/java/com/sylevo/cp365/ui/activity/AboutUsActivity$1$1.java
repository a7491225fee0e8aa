package com.sylevo.cp365.ui.activity;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.sylevo.cp365.caibodata.UpdateData;

import java.io.File;

class AboutUsActivity$1$1 implements DialogInterface.OnClickListener {
  final AboutUsActivity$1 updateAction;

  final UpdateData data;

  AboutUsActivity$1$1(AboutUsActivity$1 updateAction, UpdateData data) {
    this.updateAction = updateAction;
    this.data = data;
  }

  @Override public void onClick(
    DialogInterface dialog, int which
  ) {
    this.updateAction.activity.hasNewVersion = false;
    String filename = data.getAdd().substring(data.getAdd().lastIndexOf("/") + 1);
    File path = Environment.getExternalStoragePublicDirectory("sylevo");
    File file = new File(path, filename);
    if (file.exists()) {
      file.delete();
    }

    DownloadManager downloadManager = (DownloadManager)this.updateAction.activity.getSystemService("download");
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.data.getAdd()));
    request.setDestinationInExternalPublicDir("sylevo", filename);
    request.setMimeType("application/vnd.android.package-archive");
    request.setNotificationVisibility(1);
    downloadManager.enqueue(request);
    this.updateAction.activity.setResult(-1);
    this.updateAction.activity.finish();
  }
}
