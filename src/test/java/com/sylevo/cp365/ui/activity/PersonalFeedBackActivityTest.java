/*
 * Tests the feedback screen against the server: sent text toasts success and closes the screen,
 * empty or blank text is refused with the screen left open, and a reply without a status counts as
 * a failure.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sending feedback. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFeedBackActivityTest {
    private PersonalFeedBackActivity feedback;

    @Before
    public void open() throws Exception {
        Jobs.startServer();
        Jobs.logIn();
        feedback = Robolectric.buildActivity(PersonalFeedBackActivity.class).setup().get();
        // Clears earlier toasts, so refusesEmptyFeedback can tell that a press with nothing typed
        // showed no toast at all.
        ShadowToast.reset();
    }

    @Test
    public void sendsFeedback() throws Exception {
        Jobs.type(feedback, R.id.my_feedback_edit, "希望增加夜间咨询时段");
        Jobs.click(feedback, R.id.my_feedback_commit_btn);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void refusesEmptyFeedback() throws Exception {
        Jobs.click(feedback, R.id.my_feedback_commit_btn);
        // With the box untouched, the press shows no toast; the prompt only appears once blank
        // text has been typed.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Three spaces are treated as empty, so the text is trimmed before it is checked.
        Jobs.type(feedback, R.id.my_feedback_edit, "   ");
        Jobs.click(feedback, R.id.my_feedback_commit_btn);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void aReplyWithoutStatusIsAFailure() throws Exception {
        // Points the client at a base URL whose replies are the empty JSON object {}, which has no
        // status field.
        AppClient.setBaseUrl(Jobs.answering("{}"));
        Jobs.type(feedback, R.id.my_feedback_edit, "希望增加夜间咨询时段");
        Jobs.click(feedback, R.id.my_feedback_commit_btn);
        assertEquals("反馈失败", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
