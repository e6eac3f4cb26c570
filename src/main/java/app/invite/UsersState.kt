/*
 * Change carrying a list of user search results.
 */
package app.invite

class UsersState(
    val users: List<blog.selmetec.data.entity.search.SearchLiteContent>
) : InviteChange()
