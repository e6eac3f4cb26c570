/*
 * Six text style aspects, from font family to vertical alignment.
 */
package editor.scene;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextProperty {

    FONT_FAMILY,
    FONT_SIZE,
    TEXT_COLOR,
    BACKGROUND_COLOR,
    HORIZONTAL_ALIGNMENT,
    VERTICAL_ALIGNMENT;

    /**
     * A Kotlin read-only list of the constants in declaration order.
     */
    private static final EnumEntries<TextProperty> entries = EnumEntriesKt.enumEntries(values());
}
