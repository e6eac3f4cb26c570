/*
 * Stores, deletes and reads disclaimers scoped to the current user's company id. Each operation
 * takes the first User emitted by the session, maps it to its company id, then runs one disclaimer
 * DAO call for that id. The work is subscribed on the IO scheduler.
 */
package app.disclaimer

import app.data.userinfo.UserInfoRepository
import blog.selmetec.data.cdm.User
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.disclaimer.DBDisclaimer
import blog.selmetec.data.entity.project.disclaimer.DisclaimerEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class DisclaimerRepository(
    private val session: UserInfoRepository,
    private val database: IMainDatabaseDataSource
) : DisclaimerRepository2 {

    /**
     * The cast assumes session.get() emits User; firstOrError makes the result fail if the session
     * completes without emitting.
     */
    override fun replaceDisclaimers(disclaimers: List<DisclaimerEntity>) =
        (session.get() as Observable<User>)
            .map(InsertCompanyIdFunction)
            .firstOrError()
            .flatMap { companyId ->
                database.disclaimerDao().insertDisclaimers(*disclaimers.map { disclaimer ->
                    DBDisclaimer(
                        disclaimer,
                        companyId
                    )
                }.toTypedArray())
            }.subscribeOn(Schedulers.io())

    override fun deleteDisclaimers() =
        (session.get() as Observable<User>)
            .map(CompanyIdFunction)
            .firstOrError()
            .flatMap { companyId ->
                database.disclaimerDao().deleteDisclaimers(companyId = companyId)
            }.subscribeOn(Schedulers.io())

    override fun getDisclaimerByLanguage(language: String) =
        (session.get() as Observable<User>)
            .map(LanguageCompanyIdFunction)
            .firstOrError()
            .flatMap { companyId ->
                database.disclaimerDao()
                    .getDisclaimerByLanguageAndCompanyId(language, companyId)
                    .map(DisclaimerEntityMapper)
            }.subscribeOn(Schedulers.io())

    /**
     * The three id functions are identical; each turns a null companyId into an empty string.
     */
    private object InsertCompanyIdFunction : Function<User, String> {
        override fun apply(user: User) = user.companyId ?: ""
    }

    private object CompanyIdFunction : Function<User, String> {
        override fun apply(user: User) = user.companyId ?: ""
    }

    private object LanguageCompanyIdFunction : Function<User, String> {
        override fun apply(user: User) = user.companyId ?: ""
    }

    private object DisclaimerEntityMapper : Function<DBDisclaimer, DisclaimerEntity> {
        override fun apply(dbDisclaimer: DBDisclaimer) =
            DisclaimerEntity(dbDisclaimer)
    }
}
