/*
 * Insert payload for a company symbol, where every field is required. urlDetails has no default,
 * so callers must pass Optional.Absent explicitly to omit it.
 */
package app.collab.input

import com.apollographql.apollo3.api.Optional

public data class CompanySymbolInsertInput(
  public val startTime: Double,
  public val width: Double,
  public val positionX: Double,
  public val urlDetails: Optional<CollaborativeUrlDetailInsertInput?>,
  public val height: Double,
  public val name: String,
  public val duration: Double,
  public val id: String,
  public val positionY: Double,
)
