/*
 * Fixed set of three source filters, with ordinals in the order ALL, LOCAL, CLOUD.
 */
package app.videos;

public enum VideoSourceFilter {
    ALL,
    LOCAL,
    CLOUD
}
