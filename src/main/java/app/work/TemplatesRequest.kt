/*
 * Work request of kind TEMPLATES, keyed by the given string id.
 */
package app.work

class TemplatesRequest(workerType : WorkType, id : String) :
    WorkRequest(workerType, id, WorkType.JobKind.TEMPLATES)
