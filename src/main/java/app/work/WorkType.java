/*
 * Enumerates three work types and, nested inside, seven job kinds; each enum builds a private
 * Kotlin EnumEntries list from values() once, at class initialisation.
 */
package app.work;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WorkType {
    NOTIFICATION,
    WORK,
    CANCEL_WORK;

    private static final EnumEntries allEntries = EnumEntriesKt.enumEntries(values());

    public enum JobKind {
        TEMPLATES,
        ASSET,
        ASSET_DOWNLOAD,
        PROJECT_DOWNLOAD,
        PROJECT_UPLOAD,
        VIDEO_DOWNLOAD,
        VIDEO_UPLOAD;

        private static final EnumEntries allEntries = EnumEntriesKt.enumEntries(values());
    }
}
