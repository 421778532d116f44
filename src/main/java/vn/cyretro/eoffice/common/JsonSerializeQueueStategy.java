/*
 * A Gson exclusion strategy that keeps fields per class. In a class annotated
 * JsonSerializeQueueClass, only the fields marked JsonSerializeQueue are included, while the
 * fields of any other class are kept.
 */
package vn.cyretro.eoffice.common;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class JsonSerializeQueueStategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        boolean skip = false;
        // The check uses the field's declaring class, so fields inherited from an unannotated
        // superclass are kept even when the subclass is annotated.
        Class objClass = f.getDeclaringClass();
        if (objClass != null) {
            JsonSerializeQueueClass classAnnotation = (JsonSerializeQueueClass) objClass.getAnnotation(JsonSerializeQueueClass.class);
            if (classAnnotation != null) {
                JsonSerializeQueue fieldExpose = f.getAnnotation(JsonSerializeQueue.class);
                skip = fieldExpose == null;
            }
        } else {
            JsonSerializeQueue fieldExpose = f.getAnnotation(JsonSerializeQueue.class);
        }
        return skip;
    }

    @Override
    public boolean shouldSkipClass(Class<?> objClass) {
        return false;
    }
}
