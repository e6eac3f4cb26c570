/*
 * Room table of disclaimer texts keyed by company and language together, so one company holds one
 * row per language. The secondary constructor copies a fetched DisclaimerEntity and attaches the
 * owning company.
 */
package blog.selmetec.data.database.dao.disclaimer

import androidx.room.Entity
import blog.selmetec.data.entity.project.disclaimer.DisclaimerEntity

@Entity(primaryKeys = ["companyId", "language"])
class DBDisclaimer(
    var companyId: String,
    var confirmationAttribute: String,
    var language: String,
    var text: String,
    var updatedDate: String,
) {
    /**
     * The entity carries no company, so the caller supplies it; disclaimerLastModified is stored
     * as updatedDate.
     */
    constructor(disclaimer: DisclaimerEntity, companyId: String) : this(
        companyId = companyId,
        confirmationAttribute = disclaimer.confirmationAttribute,
        language = disclaimer.language,
        text = disclaimer.text,
        updatedDate = disclaimer.disclaimerLastModified,
    )
}
