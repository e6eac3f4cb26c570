package editor.scene

/** Base of the overlay editor's states written in Java (FailureState, DoneState, …), which pass it null. */
abstract class OverlayState(@Suppress("UNUSED_PARAMETER") unused: Any?) : Element()

/** What the overlay editor's flows emit: one of its results. */
typealias Output = Element
