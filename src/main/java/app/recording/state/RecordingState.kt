/*
 * Sealed root of the recording states, which FileState and SceneIdState extend.
 */
package app.recording.state

sealed class RecordingState
