/*
 * Base type for import-media actions; its constructor argument defaults to null.
 */
package importmedia

abstract class ImportMediaAction(marker: Any? = null)
