/*
 * Custom image button for the Rong IM chat input bar. It supplies its icon and title, asks for
 * storage read permission on click, opens the library's picture selector, and sends the chosen
 * image back into the chat. onClick stores the conversation type and target id in fields that
 * onActivityResult reads later. As a result, a picked image goes to the conversation of the most
 * recent click.
 */
package com.sylevo.cp365.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.sylevo.cp365.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.plugin.image.PictureSelectorActivity;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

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

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The selector opens only when requestPermissions returns true; otherwise this click does
        // nothing more.
        if (PermissionCheckUtil.requestPermissions(currentFragment, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            conversationType = extension.getConversationType();
            targetId = extension.getTargetId();
            Intent intent = new Intent(currentFragment.getActivity(), PictureSelectorActivity.class);
            // Request code 23 ties this launch to the matching check in onActivityResult.
            extension.startActivityForPluginResult(intent, 23, this);
        }
    }

    /**
     * The picked image is sent as an ImageMessage to the conversation saved at the click.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, new ImageMessage(data.getData(), null)));
        }
    }
}
