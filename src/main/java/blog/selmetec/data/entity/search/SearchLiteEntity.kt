/*
 * Groups a list of SearchLiteContent items under one content field.
 */
package blog.selmetec.data.entity.search

data class SearchLiteEntity(
    val content: List<SearchLiteContent>
)
