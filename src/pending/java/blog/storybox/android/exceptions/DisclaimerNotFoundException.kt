package blog.storybox.android.exceptions

/**
 * Carries no message or cause, so callers can tell it apart only by its type.
 */
class DisclaimerNotFoundException : Exception()
