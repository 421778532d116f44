/*
 * Tags a class whose fields JsonSerializeQueueStategy skips unless they carry JsonSerializeQueue;
 * it is kept at runtime for reflection.
 */
package vn.cyretro.eoffice.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface JsonSerializeQueueClass {
}
