/*
 * Gives callers the main app database's data-access objects through one object. The constructor
 * receives every DAO and the MainAppDatabase itself, and each accessor returns the instance it was
 * given, unchanged, on every call. Nothing here creates, wraps or caches a DAO, so whoever
 * constructs this class decides how long each object lives and whether it is shared. Callers work
 * through the IMainDatabaseDataSource methods implemented here rather than through the providers
 * or the database class.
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
 * Every parameter has a distinct type, so swapping two arguments fails to compile instead of
 * mixing up DAOs. Because the class is internal, only code in the same module can construct it.
 */
internal class MainDatabaseDataSource(
    private val backgroundImageDao: BackgroundImageDao,
    private val backgroundVideoDao: BackgroundVideoDao,
    private val backgroundColorsDao: BackgroundColorsDao,
    private val disclaimerDao: DisclaimerDAO,
    private val teldeDexDao: TeldeDexDao,
    private val userDao: UserDao,
    private val fontsDao: FontDao,
    private val videoDao: VideoDAO,
    private val logoDao: LogoDao,
    private val closersDao: CloserDao,
    private val openersDao: OpenerDao,
    private val uploadRequestDao: UploadRequestDAO,
    private val textBackgroundColorDao: TextBackgroundColorsDao,
    private val textColorDao: TextColorsDao,
    private val transitionDao: TransitionDao,
    private val lutDao: LutsDao,
    private val musicDao: MusicDao,
    private val symbolDao: SymbolDao,
    private val virtualBackgroundDao: VirtualBackgroundDao,
    private val assetDao: AssetDao,
    private val userTemplateDao: UserTemplateDao,
    private val newTemplateDao: TemplateDao,
    private val newProjectDao: ProjectDao,
    private val newSceneDao: SceneDao,
    private val approvalRequestDAO: ApprovalRequestDAO,
    private val smartTemplateDao: SmartTemplateDao,
    private val mainAppDatabase: MainAppDatabase,
) : IMainDatabaseDataSource {

    /**
     * This is a plain pass-through: the result is the constructor argument itself, so repeated
     * calls return the same object. Every accessor below works the same way.
     */
    override fun backgroundImageDao(): BackgroundImageDao = backgroundImageDao

    override fun backgroundVideoDao(): BackgroundVideoDao = backgroundVideoDao

    override fun backgroundColorsDao(): BackgroundColorsDao = backgroundColorsDao

    override fun disclaimerDao(): DisclaimerDAO = disclaimerDao

    override fun teldeDexDao(): TeldeDexDao = teldeDexDao

    override fun fontsDao(): FontDao = fontsDao

    override fun logoDao(): LogoDao = logoDao

    override fun videoDao(): VideoDAO = videoDao

    override fun userDao(): UserDao = userDao

    override fun closersDao(): CloserDao = closersDao

    override fun openersDao(): OpenerDao = openersDao

    override fun uploadRequestDao(): UploadRequestDAO = uploadRequestDao

    override fun textBackgroundColorDao(): TextBackgroundColorsDao = textBackgroundColorDao

    override fun textColorDao(): TextColorsDao = textColorDao

    override fun lutDao(): LutsDao = lutDao

    override fun transitionDao(): TransitionDao = transitionDao

    override fun musicDao(): MusicDao = musicDao

    override fun symbolDao(): SymbolDao = symbolDao

    override fun virtualBackgroundDao(): VirtualBackgroundDao = virtualBackgroundDao

    override fun assetDao(): AssetDao = assetDao

    override fun userTemplateDao(): UserTemplateDao = userTemplateDao

    /**
     * The three new-prefixed accessors return the DAOs imported from the newschema packages
     * (TemplateDao, ProjectDao, SceneDao). They are separate from userTemplateDao and
     * smartTemplatesDao.
     */
    override fun newTemplateDao(): TemplateDao = newTemplateDao

    override fun newProjectDao(): ProjectDao = newProjectDao

    override fun newSceneDao(): SceneDao = newSceneDao

    /**
     * This returns the ApprovalRequestDAO argument. MainDatabaseModule obtains the same type from
     * MainAppDatabase.approvalDao(), so the accessor names here and on the database differ.
     */
    override fun approvalRequestDao(): ApprovalRequestDAO = approvalRequestDAO

    /**
     * The accessor name is plural while the field and type are singular. A rename on either side
     * must still match the IMainDatabaseDataSource signature that this method overrides.
     */
    override fun smartTemplatesDao(): SmartTemplateDao = smartTemplateDao

    /**
     * This returns the MainAppDatabase given to the constructor, for callers that need the
     * database object rather than a single DAO. Nothing in this class ties the DAO arguments to
     * this instance, so they match only if the caller built them from it.
     */
    override fun db(): MainAppDatabase = mainAppDatabase

}
