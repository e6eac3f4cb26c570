/*
 * A TemplatesViewAction subtype that carries one selected ParcelableIdentifiable model.
 */
package app.evvodex

import app.binding.list.ParcelableIdentifiable

class TemplateSelectedAction(val model: ParcelableIdentifiable) : TemplatesViewAction()
