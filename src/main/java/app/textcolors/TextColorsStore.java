package app.textcolors;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Store of text colors. Every operation returns a raw Single, so results arrive asynchronously.
 */
public interface TextColorsStore {
    Single loadTextColors();

    Single saveTextColors(List colors);

    Single deleteTextColors(List colors);

    Single getTextColors();
}
