/*
 * Tells Dagger how to obtain each DAO type: every provider takes the MainAppDatabase from the
 * graph and returns the result of the matching accessor on it. A binding for MainAppDatabase must
 * exist elsewhere in the same component, or the graph fails to compile. These bindings can supply
 * the DAO parameters that MainDatabaseDataSource's constructor takes.
 */
package blog.selmetec.data.database

import blog.selmetec.data.database.dao.approval.ApprovalRequestDAO
import blog.selmetec.data.database.dao.asset.AssetDao
import blog.selmetec.data.database.dao.backgroundImage.BackgroundImageDao
import blog.selmetec.data.database.dao.backgroundcolors.BackgroundColorsDao
import blog.selmetec.data.database.dao.backgroundvideo.BackgroundVideoDao
import blog.selmetec.data.database.dao.closers.CloserDao
import blog.selmetec.data.database.dao.disclaimer.DisclaimerDAO
import blog.selmetec.data.database.dao.fonts.FontDao
import blog.selmetec.data.database.dao.logo.LogoDao
import blog.selmetec.data.database.dao.teldedex.TeldeDexDao
import blog.selmetec.data.database.dao.lut.LutsDao
import blog.selmetec.data.database.dao.music.MusicDao
import blog.selmetec.data.database.dao.newschema.project.ProjectDao
import blog.selmetec.data.database.dao.newschema.scene.SceneDao
import blog.selmetec.data.database.dao.newschema.smarttemplate.SmartTemplateDao
import blog.selmetec.data.database.dao.newschema.template.TemplateDao
import blog.selmetec.data.database.dao.openers.OpenerDao
import blog.selmetec.data.database.dao.symbol.SymbolDao
import blog.selmetec.data.database.dao.textbackgroundcolors.TextBackgroundColorsDao
import blog.selmetec.data.database.dao.textcolors.TextColorsDao
import blog.selmetec.data.database.dao.transition.TransitionDao
import blog.selmetec.data.database.dao.upload.UploadRequestDAO
import blog.selmetec.data.database.dao.user.UserDao
import blog.selmetec.data.database.dao.usertemplate.UserTemplateDao
import blog.selmetec.data.database.dao.video.VideoDAO
import blog.selmetec.data.database.dao.virtualbackground.VirtualBackgroundDao
import dagger.Module
import dagger.Provides

@Module
@Suppress("FunctionNaming")
class MainDatabaseModule {
    /**
     * There is no scope annotation, so Dagger calls this provider again for each injection of the
     * type rather than keeping one result. Whether that yields a new DAO object then depends on
     * MainAppDatabase. The same holds for every provider here.
     */
    @Provides
    fun backgroundImageDao(mainAppDatabase: MainAppDatabase): BackgroundImageDao = mainAppDatabase.backgroundImageDao()

    @Provides
    fun backgroundVideoDao(mainAppDatabase: MainAppDatabase): BackgroundVideoDao = mainAppDatabase.backgroundVideoDao()

    @Provides
    fun backgroundColorsDao(mainAppDatabase: MainAppDatabase): BackgroundColorsDao =
        mainAppDatabase.backgroundColorsDao()

    @Provides
    fun disclaimerDao(mainAppDatabase: MainAppDatabase): DisclaimerDAO = mainAppDatabase.disclaimerDao()

    @Provides
    fun teldeDexDao(mainAppDatabase: MainAppDatabase): TeldeDexDao = mainAppDatabase.teldeDexDao()

    @Provides
    fun videoDao(mainAppDatabase: MainAppDatabase): VideoDAO = mainAppDatabase.videoDao()

    @Provides
    fun userDao(mainAppDatabase: MainAppDatabase): UserDao = mainAppDatabase.userDao()

    @Provides
    fun fontsDao(mainAppDatabase: MainAppDatabase): FontDao = mainAppDatabase.fontsDao()

    @Provides
    fun logoDao(mainAppDatabase: MainAppDatabase): LogoDao = mainAppDatabase.logoDao()

    @Provides
    fun closersDao(mainAppDatabase: MainAppDatabase): CloserDao = mainAppDatabase.closersDao()

    @Provides
    fun openersDao(mainAppDatabase: MainAppDatabase): OpenerDao = mainAppDatabase.openersDao()

    @Provides
    fun uploadRequestDao(mainAppDatabase: MainAppDatabase): UploadRequestDAO = mainAppDatabase.uploadRequestDao()

    @Provides
    fun textBackgroundColorDao(mainAppDatabase: MainAppDatabase): TextBackgroundColorsDao =
        mainAppDatabase.textBackgroundColorDao()

    @Provides
    fun textColorDao(mainAppDatabase: MainAppDatabase): TextColorsDao = mainAppDatabase.textColorDao()

    @Provides
    fun lutDao(mainAppDatabase: MainAppDatabase): LutsDao = mainAppDatabase.lutDao()

    @Provides
    fun transitionDao(mainAppDatabase: MainAppDatabase): TransitionDao = mainAppDatabase.transitionDao()

    @Provides
    fun musicDao(mainAppDatabase: MainAppDatabase): MusicDao = mainAppDatabase.musicDao()

    @Provides
    fun symbolDao(mainAppDatabase: MainAppDatabase): SymbolDao = mainAppDatabase.symbolDao()

    @Provides
    fun virtualBackgroundDao(mainAppDatabase: MainAppDatabase): VirtualBackgroundDao =
        mainAppDatabase.virtualBackgroundDao()

    @Provides
    fun assetDao(mainAppDatabase: MainAppDatabase): AssetDao = mainAppDatabase.assetDao()

    @Provides
    fun userTemplateDao(mainAppDatabase: MainAppDatabase): UserTemplateDao = mainAppDatabase.userTemplateDao()

    /**
     * Dagger keys the binding on the return type TemplateDao, not on the method name, so this
     * provider supplies every TemplateDao injection. Each DAO type may have only one provider in
     * the component, or Dagger reports a duplicate binding.
     */
    @Provides
    fun newtemplateDaoDecorator(mainAppDatabase: MainAppDatabase): TemplateDao = mainAppDatabase.newTemplateDao()

    @Provides
    fun newProjectDao(mainAppDatabase: MainAppDatabase): ProjectDao = mainAppDatabase.newProjectDao()

    @Provides
    fun newSceneDao(mainAppDatabase: MainAppDatabase): SceneDao = mainAppDatabase.newSceneDao()

    /**
     * The database accessor here is approvalDao(), not approvalRequestDao(). Injection sites ask
     * for the returned type, ApprovalRequestDAO.
     */
    @Provides
    fun approvalRequestDao(mainAppDatabase: MainAppDatabase): ApprovalRequestDAO = mainAppDatabase.approvalDao()

    /**
     * Any new DAO type requested by injection needs a provider like these or another binding.
     * Otherwise Dagger fails at compile time with a missing binding.
     */
    @Provides
    fun smartTemplatesDao(mainAppDatabase: MainAppDatabase): SmartTemplateDao = mainAppDatabase.smartTemplatesDao()
}
