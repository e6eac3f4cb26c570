/*
 * Wraps a newly selected VideoSourceFilter in a SectionBase subclass.
 */
package app.videos

internal class FilterChanged(val filter: VideoSourceFilter): SectionBase()
