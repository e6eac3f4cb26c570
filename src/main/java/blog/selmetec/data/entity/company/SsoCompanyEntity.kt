/*
 * Holds an SSO company's name and redirect URI, parcelable through @Parcelize.
 */
package blog.selmetec.data.entity.company

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SsoCompanyEntity(val name: String, val redirectUri: String) : Parcelable {
    /**
     * The string form is the name alone; redirectUri is left out.
     */
    override fun toString() = name
}
