package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Error path of the update check: the standard error handling, which also closes the progress
 * dialog.
 */
class AboutUsActivity$2 extends ErrorAction {
  final AboutUsActivity activity;

  AboutUsActivity$2(AboutUsActivity activity, BaseActivity baseActivity) {
    super(baseActivity);
    this.activity = activity;
  }
}
