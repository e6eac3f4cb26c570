/*
 * Pairs an app and a user in private fields that nothing here reads.
 */
package sellelor

class AppUserSession(
    private val app: ErrorResult,
    private val user: ChangeLooping,
)
