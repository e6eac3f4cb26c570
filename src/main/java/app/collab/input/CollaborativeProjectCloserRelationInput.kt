package app.collab.input

import app.collab.model.Optional2

/**
 * No defaults here: both create and link must be supplied at construction.
 */
data class CollaborativeProjectCloserRelationInput(val create: Optional2<CollaborativeProjectCreateUsconInput>,val link: Optional2<String?>)
