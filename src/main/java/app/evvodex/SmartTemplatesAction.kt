package app.evvodex

import app.binding.list.ParcelableIdentifiable

/**
 * Kept apart from TemplatesAction; the state holds smartTemplates as a separate list.
 */
class SmartTemplatesAction(val templates: List<ParcelableIdentifiable>) : TemplatesViewAction()
