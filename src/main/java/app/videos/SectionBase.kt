/*
 * Sealed root for section types; subclasses such as SectionModel must share its package and
 * module.
 */
package app.videos

sealed class SectionBase
