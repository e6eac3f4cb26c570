/*
 * Reduced into the project list state: stores the error and clears loading.
 */
package app.projects

class ProjectsError(val error: Throwable?) : ProjectsResult()
