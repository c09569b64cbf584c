// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): names a message type ("RC:TxtMsg", ...) and its store/count flag.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();

    int flag();
}
