/*
 * Gives the keyboard two states, expanded and collapsed, as an enum.
 */
package blog.selmetec.android.model

enum class KeyboardState {
    STATE_EXPANDED,
    STATE_COLLAPSED
}
