package app.disclaimer

import blog.selmetec.data.entity.project.disclaimer.DisclaimerEntity
import io.reactivex.rxjava3.core.Single

/** The company's stored disclaimers, one per language (written from DisclaimerRepository, its implementation). */
interface DisclaimerRepository2 {
    fun replaceDisclaimers(disclaimers: List<DisclaimerEntity>): Single<Unit>
    fun deleteDisclaimers(): Single<Unit>
    fun getDisclaimerByLanguage(language: String): Single<DisclaimerEntity>
}
