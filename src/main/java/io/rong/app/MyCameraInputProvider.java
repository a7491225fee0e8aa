/*
 * Subclass of RongExtension whose only member passes a RongContext to the parent constructor.
 */
package io.rong.app;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;

public class MyCameraInputProvider extends RongExtension {
    public MyCameraInputProvider(RongContext context) {
        super(context);
    }
}
