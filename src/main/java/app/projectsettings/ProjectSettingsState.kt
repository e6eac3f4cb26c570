/*
 * Sealed root of the settings states, so a `when` over them can be exhaustive.
 */
package app.projectsettings

sealed class ProjectSettingsState
