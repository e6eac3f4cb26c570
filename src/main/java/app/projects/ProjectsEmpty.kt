package app.projects

/** Stateless result; one shared instance. */
object ProjectsEmpty : ProjectsResult()
