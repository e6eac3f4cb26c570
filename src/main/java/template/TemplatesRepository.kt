package template

import blog.selmetec.data.cdm.project.Template
import blog.selmetec.data.cdm.project.UserTemplateInfo
import io.reactivex.rxjava3.core.Single

/**
 * The user's templates and template info. UserTemplateRepository implements the store's
 * operations; the names its callers use (template workers, templates screen) map onto them.
 */
interface TemplatesRepository {
    fun getUserTemplates2(): Single<List<Template>>
    fun replaceTemplates(template: List<Template>): Single<Unit>
    fun saveTemplateInfoAsync(templateInfo: UserTemplateInfo): Single<Unit>
    fun getUserTemplate(): Single<UserTemplateInfo>

    fun getTemplates(): Single<List<Template>> = getUserTemplates2()
    fun saveTemplates(templates: List<Template>): Single<Unit> = replaceTemplates(templates)
    fun getTemplateInfo(): Single<UserTemplateInfo> = getUserTemplate()
    fun getUserTemplateInfo(): Single<UserTemplateInfo> = getUserTemplate()
    fun saveTemplateInfo(templateInfo: UserTemplateInfo): Single<Unit> = saveTemplateInfoAsync(templateInfo)
    fun updateTemplateInfo(templateInfo: UserTemplateInfo): Single<Unit> = saveTemplateInfoAsync(templateInfo)
    fun saveUserTemplateInfo(templateInfo: UserTemplateInfo): Single<Unit> = saveTemplateInfoAsync(templateInfo)
}
