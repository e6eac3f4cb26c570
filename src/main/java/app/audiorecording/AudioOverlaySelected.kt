/*
 * Event carrying the audio overlay model that was selected.
 */
package app.audiorecording

import app.timeline.model.AudioOverlayModel

class AudioOverlaySelected(val audioOverlayModel: AudioOverlayModel) : AudioOverlayEvent()
