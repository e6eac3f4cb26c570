package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object CompanyIdField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "companyId", "getCompanyId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): String = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).companyId
    /**
     * Only a non-null String passes the cast; null or another type throws before companyId is
     * assigned.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).companyId = value as kotlin.String
    }
}
