/*
 * A TemplatesViewAction subtype that carries the current search text.
 */
package app.evvodex

class SearchTextAction(val searchText: String) : TemplatesViewAction()
