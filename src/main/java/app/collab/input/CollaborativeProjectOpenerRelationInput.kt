package app.collab.input

import app.collab.model.Optional2

/**
 * Neither field has a default, so callers must pass both, using Optional2.Absent for whichever is
 * unused.
 */
data class CollaborativeProjectOpenerRelationInput(val create: Optional2<CollaborativeScene2Input>,
                                                   val link: Optional2<String>)
