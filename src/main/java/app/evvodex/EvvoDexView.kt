package app.evvodex

import app.listitem.ListItemModel
import app.rx2.BaseView
import io.reactivex.rxjava3.core.Observable
import template.model.SmartTemplateModel
import template.model.TemplateModel

/** The templates screen's intents, as EvvoDexViewModel reads them. */
interface EvvoDexView : BaseView<TemplatesFullViewState> {
    fun onCreated(): Observable<Unit>
    fun onRefresh(): Observable<Unit>
    fun onReload(): Observable<Unit>
    /** The user agreed to download the newer templates. */
    fun onDownloadTemplates(): Observable<Unit>
    fun onSmartTemplateSelected(): Observable<SmartTemplateModel>
    fun onStandardTemplateSelected(): Observable<TemplateModel>
    fun onSearchTextChanged(): Observable<String>
    /** The orientation picked for the selected template; its parcelableData is the template. */
    fun onOrientationSelected(): Observable<ListItemModel>
}
