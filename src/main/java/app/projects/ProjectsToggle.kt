/*
 * Reduced into the list state as its loading flag; each load starts with true.
 */
package app.projects

class ProjectsToggle(val enabled: Boolean) : ProjectsResult()
