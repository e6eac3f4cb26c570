/*
 * A project settings state carrying its error, which may be null.
 */
package app.projectsettings

class ErrorState(val error: Throwable?) : ProjectSettingsState()
