/*
 * Shows an AlarmDialog over a bare Activity with a null third argument and checks that the message
 * reaches messageView and the title row is GONE.
 */
package com.sylevo.cp365.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.sylevo.cp365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmDialogTest {
    @Test
    public void aDialogWithoutTitleShowsItsMessage() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener accepts any result; the test treats the null argument as the absent title.
        AlarmDialog dialog = new AlarmDialog(screen, result -> true, null, "确定退出登录？");
        dialog.show();
        assertEquals("确定退出登录？", dialog.messageView.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.title_ll).getVisibility());
    }
}
