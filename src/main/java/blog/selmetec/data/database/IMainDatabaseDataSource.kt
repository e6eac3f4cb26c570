/*
 * Declares one access point to the app's main Room database. db() hands out the whole
 * MainAppDatabase, and each other method hands out a DAO of a type that MainAppDatabase also
 * exposes. Code that depends on this interface rather than on the database class can be given any
 * implementation.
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

/**
 * Lists the same twenty-six DAO types as MainAppDatabase's abstract accessors, in a different
 * order. Adding a DAO to the database means adding its accessor here too before callers of this
 * interface can reach it.
 */
interface IMainDatabaseDataSource {
    /**
     * Returns the database object itself, for work no single DAO covers, such as running a
     * transaction across several DAOs or closing the database.
     */
    fun db(): MainAppDatabase
    fun virtualBackgroundDao(): VirtualBackgroundDao
    fun backgroundImageDao(): BackgroundImageDao
    fun backgroundColorsDao(): BackgroundColorsDao
    fun backgroundVideoDao(): BackgroundVideoDao
    fun musicDao(): MusicDao
    fun uploadRequestDao(): UploadRequestDAO
    fun userDao(): UserDao
    fun fontsDao(): FontDao
    fun textColorDao(): TextColorsDao
    fun textBackgroundColorDao(): TextBackgroundColorsDao
    fun lutDao(): LutsDao
    fun logoDao(): LogoDao
    fun symbolDao(): SymbolDao
    fun openersDao(): OpenerDao
    fun teldeDexDao(): TeldeDexDao
    fun disclaimerDao(): DisclaimerDAO
    fun closersDao(): CloserDao
    fun smartTemplatesDao(): SmartTemplateDao
    fun userTemplateDao(): UserTemplateDao
    fun assetDao(): AssetDao
    fun transitionDao(): TransitionDao
    fun newProjectDao(): ProjectDao
    fun newSceneDao(): SceneDao
    fun newTemplateDao(): TemplateDao
    /**
     * Pairs with MainAppDatabase.approvalDao(). The names differ, so an implementation that
     * delegates to the database has to map this one by hand.
     */
    fun approvalRequestDao(): ApprovalRequestDAO
    fun videoDao(): VideoDAO
}
