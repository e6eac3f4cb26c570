/*
 * View holder for the list footer, created from StringIds.footerItem and the shared event
 * subjects.
 */
package app.ui.holders

import android.view.ViewGroup
import app.binding.list.BaseItemViewHolder
import app.events2.EventSubjects
import app.injection.AppResources.StringIds

class FooterHolder(parent: ViewGroup, adapterView: EventSubjects) : BaseItemViewHolder(parent, StringIds.footerItem, adapterView)
