package teldedex

/**
 * The dialog's actions; the Java ones (Visibility, Hidden, Failure) pass it null.
 */
abstract class TeldeDexEditDialogAction(@Suppress("UNUSED_PARAMETER") unused: Any? = null)
