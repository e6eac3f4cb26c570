/*
 * Text-color operations, each returning a Single: load and get yield TextColorEntity lists, save
 * yields Longs, and delete takes strings and yields one Integer.
 */
package app.textcolors;

import blog.selmetec.data.entity.resources.TextColorEntity;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Store of text colors; results arrive asynchronously.
 */
public interface TextColorsStore {
    Single<List<TextColorEntity>> loadTextColors();

    Single<List<Long>> saveTextColors(List<TextColorEntity> colors);

    Single<Integer> deleteTextColors(List<String> colors);

    Single<List<TextColorEntity>> getTextColors();
}
