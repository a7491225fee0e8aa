package com.sylevo.cp365.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.sylevo.cp365.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.plugin.image.PictureSelectorActivity;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;

public class MyImagePlugin extends ImagePlugin {
    Conversation.ConversationType conversationType;
    String targetId;
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.lx_icon_photo);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugin_image);
    }

    /**
     * The picker opens only once the storage read permission is granted. Otherwise the permission
     * is requested and the click does nothing more. Conversation type and target id are saved
     * before the picker starts.
     */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        if (PermissionCheckUtil.requestPermissions(currentFragment, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
            conversationType = extension.getConversationType();
            targetId = extension.getTargetId();
            Intent intent = new Intent(currentFragment.getActivity(), PictureSelectorActivity.class);
            // Request code 23 is used to route the picker's result back to this plugin.
            extension.startActivityForPluginResult(intent, 23, this);
        }
    }

    /**
     * The picker result is received here and dropped, so no image gets sent from this method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
