// Stand-in for recyclerview-v7's OrientationHelper (no registry serves it): only its two
// orientation constants are used.
package android.support.v7.widget;

public abstract class OrientationHelper {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
}
