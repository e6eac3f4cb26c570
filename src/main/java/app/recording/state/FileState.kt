/*
 * A RecordingState subtype that carries a single File.
 */
package app.recording.state

import java.io.File

class FileState(val file: File) : RecordingState()
