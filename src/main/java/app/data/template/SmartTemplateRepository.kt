/*
 * Reads and replaces the signed-in user's smart templates in the local database. Both operations
 * first take the single user from the session observable and use that user's id to scope the work,
 * with all work subscribed on the io scheduler. Reading maps the stored rows to SmartTemplate
 * models. Writing clears the user's stored templates, inserts the new ones and upserts the
 * projects of every template, all inside one database transaction.
 */
package app.data.template

import app.data.userinfo.UserInfoRepository
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.SmartTemplate
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.newschema.smarttemplate.DBSmartTemplate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class SmartTemplateRepository(
  private val database: IMainDatabaseDataSource,
  private val session: UserInfoRepository
) : Repository {
  override fun fetchAll(): Single<List<SmartTemplate>> {
    // singleOrError waits for the session observable to complete; it fails if the observable emits
    // no user or more than one.
    return (session.get() as Observable<User>).singleOrError()
      .flatMap(Function { user: User -> database.smartTemplatesDao().getUserTemplates(user.id) })
      .map(TemplateMapper::mapTemplates)
      .subscribeOn(Schedulers.io())
  }

  override fun fetchByIds(template: List<SmartTemplate>): Single<*> {
    return (session.get() as Observable<User>).singleOrError().map { user: User ->
      database.db().runInTransaction { replaceTemplates(user, template) }
    }.subscribeOn(Schedulers.io())
  }

  /**
   * Delete then insert replaces the whole set, so stored templates left out of the list are
   * removed, and an empty list leaves the user with none.
   */
  private fun replaceTemplates(user: User, template: List<SmartTemplate>) {
    database.smartTemplatesDao().deleteUserTemplates(user.id)
    database.smartTemplatesDao()
      .insertTemplates(template.map { smartTemplate: SmartTemplate -> DBSmartTemplate(smartTemplate) })

    // The projects of all templates are flattened into one list, so two templates carrying the
    // same project pass it twice to the upsert.
    database.newProjectDao()
      .upsertCollaborativeProjects(
        template.map { it.templateProjects }.flatten(),
        user
      )
  }

  private object TemplateMapper {
    fun mapTemplates(
      list: List<blog.selmetec.data.database.dao.newschema.smarttemplate.SmartTemplate>
    ): List<SmartTemplate> {
      return list.map { smartTemplate -> SmartTemplate(smartTemplate) }
    }
  }
}
