/*
 * Wraps a nullable value in a list: one element when the value is non-null, otherwise an empty
 * list.
 */
package app.collections;

import androidx.annotation.Nullable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ListUtils {
    public static final <T> List<T> toListOrEmpty(@Nullable T o) {
        List<T> list;
        if (o != null) {
            if ((list = CollectionsKt.listOf(o)) != null)
                return list;
        }

        return CollectionsKt.emptyList();
    }
}
