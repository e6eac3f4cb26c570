package app.bottomsheet

/** Carries the failure itself. */
class ErrorState(val error: Throwable?) : BottomSheetChange()
