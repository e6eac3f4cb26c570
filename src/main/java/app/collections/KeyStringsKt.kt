/*
 * Builds prefixed string keys for users, projects and project permissions. toObjectIdParcelable
 * removes every "project=" from the string to recover the hex id, so project=5f1a gives 5f1a.
 */
package app.collections

import blog.selmetec.data.cdm.User
import blog.selmetec.data.common.ObjectIdParcelable

fun User.userKey() = "user=$email"

fun ObjectIdParcelable.projectPermissionsKey() = "projectPermissions=${projectKey()}"

fun String.projectPermissionsKey() = "projectPermissions=$this"

fun ObjectIdParcelable.projectKey() = "project=$hexString"

fun String.toObjectIdParcelable(): ObjectIdParcelable {
    val hexString = replace("project=", "")
    return ObjectIdParcelable(hexString)
}
