// Stand-in for appcompat-v7's AppCompatActivity (no registry serves it): support-v4's
// FragmentActivity whose support action bar is the framework action bar, set from a Toolbar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar mSupportActionBar;

    /** Makes the toolbar this window's action bar; the theme must not give the window one. */
    public void setSupportActionBar(Toolbar toolbar) {
        // Needs API 21, unlike appcompat's, which backports this.
        setActionBar(toolbar);
        mSupportActionBar = null;
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (mSupportActionBar == null || mSupportActionBar.mBar != bar) {
            mSupportActionBar = new ActionBar(bar);
        }
        return mSupportActionBar;
    }
}
