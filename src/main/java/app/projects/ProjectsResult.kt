/*
 * Sealed base for the project results, including a list and a single project.
 */
package app.projects

sealed class ProjectsResult
