// Stand-in for RongCloud IMLib's MessageTag annotation (the host SDK is not served): names a message
// content type.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** The object name that messages with this content carry. */
    String value();
}
