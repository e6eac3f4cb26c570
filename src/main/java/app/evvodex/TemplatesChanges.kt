package app.evvodex

/** A failed step of the templates screen; the reducer keeps the error and stops loading. */
class ErrorChange(val error: Throwable) : TemplatesViewAction()

/** The template zip is not downloaded yet. */
object DownloadingChange : TemplatesViewAction()

/** The zip is in, but its structure or profiles are not extracted yet. */
object CompleteChange : TemplatesViewAction()

/** A step that only ends loading. */
object NoOpChange : TemplatesViewAction()

/** A refresh or reload was asked for. */
object ReloadRequestedChange : TemplatesViewAction()

/** The server has newer templates: the screen offers to download them. */
class ShowOptionsChange(val shouldShow: Boolean) : TemplatesViewAction()
