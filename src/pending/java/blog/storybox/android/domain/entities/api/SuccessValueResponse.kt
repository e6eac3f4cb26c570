package blog.storybox.android.domain.entities.api

/**
 * Wraps one value of type T, which may itself be nullable.
 */
data class SuccessValueResponse<T> (
        val value: T
)
