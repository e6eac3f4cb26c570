/*
 * A main-screen event that carries a single video UUID.
 */
package app.main.nav

import java.util.UUID

class VideoSelection(val videoId: UUID) : MainEvent()
