package com.sylevo.cp365.ui.activity;

import android.content.DialogInterface;

class AboutUsActivity$1$2 implements DialogInterface.OnClickListener {
  final AboutUsActivity$1 updateAction;

  AboutUsActivity$1$2(AboutUsActivity$1 updateAction) {
    this.updateAction = updateAction;
  }

  @Override public void onClick(
    DialogInterface dialog, int which
  ) {
    dialog.dismiss();
  }
}
