package app.collab.input

import app.collab.model.Optional2

/**
 * Both fields default to Absent. The link list allows null entries.
 */
data class CollaborativeProjectScenesRelationInput(val create: Optional2<List<CollaborativeScene2Input>> = Optional2.Absent,
                                                   val link: Optional2<List<String?>> = Optional2.Absent)
