package app.export

import java.io.File

/** A file handed to a processing step. */
class OutputTarget(val file: File)
