package editor.scene

import blog.selmetec.data.cdm.project.scene.TextOverlay

/** A text overlay whose delete was tapped: TextOverlayEventHandler opens its delete-or-close sheet. */
class ErrorResult(val overlay: TextOverlay) : Element()
