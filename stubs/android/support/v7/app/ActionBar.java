// Stand-in for appcompat-v7's ActionBar (no registry serves it): hands the calls the app makes on
// to the framework action bar of the activity.
package android.support.v7.app;

public class ActionBar {
    final android.app.ActionBar mBar;

    ActionBar(android.app.ActionBar bar) {
        mBar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        mBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setHomeAsUpIndicator(int resId) {
        mBar.setHomeAsUpIndicator(resId);
    }

    public void setTitle(CharSequence title) {
        mBar.setTitle(title);
    }
}
