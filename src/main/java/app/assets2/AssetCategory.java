/*
 * Declares fifteen fixed constants in declaration order, and builds a Kotlin EnumEntries list from
 * values() once, when the class loads.
 */
package app.assets2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AssetCategory {
    BACKGROUND_COLORS, BACKGROUND_VIDEOS, BACKGROUND_IMAGES, TRANSITIONS, FONTS, LUTS, LOWER_THIRDS, TEXT_COLORS, TEXT_BACKGROUND_COLORS, SYMBOLS, MUSIC, OPENERS, CLOSERS, LOGOS, VIRTUAL_BACKGROUNDS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
