/*
 * A TemplatesViewAction subtype that carries a list of SmartTemplate items.
 */
package app.evvodex

import app.binding.list.ParcelableIdentifiable

class SmartTemplatesAction(val smartTemplates: List<blog.selmetec.data.cdm.project.SmartTemplate>) : TemplatesViewAction()
