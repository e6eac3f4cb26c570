package transform

/** How a colour look-up table is laid out in its image. */
object Transformations {
    /** A square image of tiles: one tile per blue step, red along x and green along y inside a tile (512 x 512 holds a 64-step cube). */
    enum class Mode { SQUARE }
}
