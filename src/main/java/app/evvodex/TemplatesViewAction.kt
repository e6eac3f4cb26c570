/*
 * The sealed root of the templates view actions, so a when over them can be exhaustive.
 */
package app.evvodex

sealed class TemplatesViewAction
