/*
 * A TemplatesViewAction subtype that carries a list of Template items.
 */
package app.evvodex

import app.binding.list.ParcelableIdentifiable

class TemplatesAction(val templates: List<blog.selmetec.data.cdm.project.Template>) : TemplatesViewAction()
