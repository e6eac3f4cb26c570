/*
 * A sealed set of settings-screen changes. UserChange and ErrorChange carry data (a user, and an
 * error that may be null); the other five are data-free singletons, so a when over them can be
 * exhaustive.
 */
package app.main

import blog.selmetec.data.cdm.User

/** The settings screen's changes, folded into its state by MainViewModel. */
sealed class SettingsPartialChange {
    class UserChange(val user: User) : SettingsPartialChange()
    class ErrorChange(val error: Throwable?) : SettingsPartialChange()
    object UploadStarted : SettingsPartialChange()
    object TemplatesDownloadComplete : SettingsPartialChange()
    object LogoutComplete : SettingsPartialChange()
    object UpdateComplete : SettingsPartialChange()
    object ToSelectTutorial : SettingsPartialChange()
}
