package app.recording.state

// The finished-recording changes FinishedRecordingViewModel emits beside FileState and SceneIdState.

/** A save, retry or preview failed. */
class ErrorChange(val error: Throwable) : RecordingState()

/** The recording is saved (or dropped for a retry) and the dialog goes away. */
object Dismissed : RecordingState()

/** Emitted as the save starts: save is disabled while it runs. */
object AddApproversChange : RecordingState()
