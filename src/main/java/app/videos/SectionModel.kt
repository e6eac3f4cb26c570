/*
 * A section with a title and description that holds an untyped list of items.
 */
package app.videos

class SectionModel(val title: String,
    val description: String,
    val items: List<*>
): SectionBase()
