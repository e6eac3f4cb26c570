package app.options

/** Carries the failure itself. */
class LoadFailed(val error: Throwable?) : OptionsChange()
