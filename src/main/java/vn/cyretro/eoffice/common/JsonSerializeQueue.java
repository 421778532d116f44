/*
 * Marks fields that JsonSerializeQueueStategy keeps in classes tagged JsonSerializeQueueClass;
 * runtime retention allows reflective lookup.
 */
package vn.cyretro.eoffice.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface JsonSerializeQueue {

}
