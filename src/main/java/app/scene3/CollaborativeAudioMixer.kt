/*
 * Immutable value of four nullable mixer settings: three numbers and one flag.
 */
package app.scene3

public data class CollaborativeAudioMixer(
  public val music: Double?,
  public val video: Double?,
  public val voiceOverEnabled: Boolean?,
  public val voiceover: Double?,
)
