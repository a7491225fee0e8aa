// Stand-in for appcompat-v7's Toolbar (no registry serves it): the framework Toolbar, which
// already has every member the app calls (setTitle, setNavigationOnClickListener).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike appcompat's Toolbar, which extends ViewGroup, this one is the framework Toolbar and needs
 * API 21.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
