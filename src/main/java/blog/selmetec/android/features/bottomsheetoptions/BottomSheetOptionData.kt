/*
 * Describes a bottom sheet of options and builds one for each screen that offers a choice. A sheet
 * holds header texts, option groups, an optional text colour, an optional warning line and an
 * animation flag. The companion's factories assemble lists of GroupModel made of ListItemModel
 * entries. Most entries carry the project, scene, overlay, video or output format they act on as
 * parcelableData, so the code that handles a click can read that object back from the chosen item.
 * Many factories pair a destructive group with a dismiss group and copy each item so it records
 * its group. The sheet travels as a hand-written Parcelable, and BottomSheetOptionCreator must
 * read the fields back in exactly the order writeToParcel writes them.
 */
package blog.selmetec.android.features.bottomsheetoptions

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.ConsentContent
import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import blog.selmetec.data.cdm.project.scene.TextOverlay
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.scene.SceneType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.common.OutputConfiguration
import app.collections.ListUtils
import app.events7.ProjectModel
import app.listitem.GroupModel
import app.listitem.ListItemModel
import kotlinx.parcelize.parcelableCreator
import app.media.MediaUtils
import resources.Colors
import resources.Drawables
import resources.Strings

/**
 * Immutable description of one sheet. Every property has a default, so a bare constructor call
 * gives a sheet with no header and no groups. textColor holds a value from Colors as the factories
 * pass it. showAnimation is nullable but defaults to false, and the parcel format below keeps
 * null, false and true distinct.
 */
data class BottomSheetOptionData(
    val title: String? = null,
    val description: String? = null,
    val items: List<GroupModel> = emptyList(),
    val textColor: Int? = null,
    val warningMessage: String? = null,
    val showAnimation: Boolean? = false
) : Parcelable {
    /**
     * Writes in a fixed order: title, description, group count, each group, the textColor flag and
     * value, warningMessage, then the showAnimation flag and value. createFromParcel reads the
     * same sequence. Any field that is added, removed or moved must change in both places, or
     * every read after it shifts onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString and readString carry null through as null, so the nullable text fields need
        // no presence flag of their own, unlike the nullable Int and Boolean below.
        parcel.writeString(title)
        parcel.writeString(description)
        // The count goes first so the reader knows how many groups to read and can size its list
        // in advance. An empty list writes just this 0 and nothing else for the groups.
        parcel.writeInt(items.size)
        for (item in items) {
            // Each group serialises itself. Its format must match what
            // parcelableCreator<GroupModel>() reads back, or every field after the groups comes
            // out misaligned.
            item.writeToParcel(parcel, flags)
        }
        // A nullable Int is stored as a flag followed by the value. null writes a single 0, and a
        // colour c writes 1 and then c. The reader checks the flag before it reads a second int,
        // so the two sides stay in step.
        if (textColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(textColor)
        }
        parcel.writeString(warningMessage)
        // Three states fit into at most two ints: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1. The reader maps these back to null, false and true.
        if (showAnimation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showAnimation) 1 else 0)
        }
    }

    /**
     * 0 reports that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Holds one factory per sheet the app shows, and the CREATOR field Android looks up when it
     * reads this type from a Parcel.
     */
    companion object {
        /**
         * The orientations a new project can take (the new-project dialog and the
         * templates screen ask with it). The picked item's title names the orientation.
         */
        fun create(context: Context) = BottomSheetOptionData(
            title = context.getString(app.injection.StringResourceIds.orientationHeading),
            items = listOf(GroupModel(listOf(
                ListItemModel(title = res.StringIds.portrait, icon = app.injection.DrawableResourceIds.portraitIcon),
                ListItemModel(title = res.StringIds.landscape, icon = app.injection.DrawableResourceIds.landscapeIcon),
                ListItemModel(title = res.StringIds.square, icon = app.injection.DrawableResourceIds.squareIcon))))
        )

        /** A sheet of the given option groups, with no header. */
        fun create(items: List<GroupModel>) = BottomSheetOptionData(items = items)

        /**
         * The scene editor's options for [scene]: record a take, and a background colour, image
         * or video in its place. Each choice carries the scene; its id is the option the scene
         * editor reads. The flags are the user's access (distribution only, sandbox access) as
         * the callers pass them; every user gets the same choices.
         */
        fun sceneOptions(context: Context, visibility: Boolean, scene: Scene, editor: Boolean = false, frozen: Boolean): BottomSheetOptionData {
            // Each pair maps an item id to its label resource. The id becomes the item's title and
            // the resolved label goes into titleText, so a handler can tell the choices apart by
            // title while the sheet shows the text. All five items share the edit icon and carry
            // scene.
            val group = GroupModel(listOf(
                blog.selmetec.android.R.id.option_record to blog.selmetec.android.R.string.scene_option_record,
                blog.selmetec.android.R.id.option_background_color to blog.selmetec.android.R.string.scene_option_background_color,
                blog.selmetec.android.R.id.option_background_image to blog.selmetec.android.R.string.scene_option_background_image,
                blog.selmetec.android.R.id.option_background_video to blog.selmetec.android.R.string.scene_option_background_video,
                blog.selmetec.android.R.id.option_navigate_up to blog.selmetec.android.R.string.scene_option_import_video,
            ).map { (id, text) -> ListItemModel(title = id, icon = Drawables.edit, titleText = context.getString(text), parcelableData = scene) })
            // The group is rebuilt so that each item records the group built just above. That
            // stored group is the one from before the copy, so its own items carry no group
            // reference.
            return BottomSheetOptionData(
                title = context.getString(Strings.sceneOptionsTitle),
                description = context.getString(Strings.sceneOptionsDescription),
                items = listOf(group.copy(items = group.items.map { it.copy(group = group) }))
            )
        }

        /** The scene editor's role sheet (RoleOptionsTrigger): its heading; no step reads a choice from it. */
        fun roleOptions(context: Context) = BottomSheetOptionData(title = context.getString(blog.selmetec.android.R.string.role_options_title))

        /**
         * Options for one entry of the project list. When owner is true the sheet gets a single
         * Delete item. Otherwise isProject chooses the project set (move, info, delete) or the
         * folder set (delete folder, close). Every item carries projectModel. title is shown as
         * given, and the description is the project's last modified date as formatted by
         * MediaUtils.
         */
        fun forProjectItem(
            isProject: Boolean,
            projectModel: ProjectModel,
            title: String,
            owner: Boolean
        ): BottomSheetOptionData {
            val group =
                if (owner) {
                    // Owner branch: a single item, and unlike the other branch its item gets no
                    // group back-reference.
                    GroupModel(
                        items = listOf(
                            ListItemModel(
                                title = Strings.delete,
                                icon = Drawables.delete,
                                backgroundTint = Colors.alert,
                                parcelableData = projectModel
                            )
                        )
                    )
                } else {
                    // Example: owner false and isProject true give one group of three items, the
                    // last one tinted with the alert colours and marked selectable. With isProject
                    // false the group has two items instead: delete folder and close.
                    val options =
                        if (isProject) {
                            GroupModel(
                                items = listOf(
                                    ListItemModel(
                                        title = Strings.moveProject,
                                        icon = Drawables.move,
                                        parcelableData = projectModel
                                    ),
                                    ListItemModel(
                                        title = Strings.projectInfo,
                                        icon = Drawables.info,
                                        parcelableData = projectModel
                                    ),
                                    ListItemModel(
                                        title = Strings.deleteProject,
                                        icon = Drawables.delete,
                                        backgroundTint = Colors.alert,
                                        textColor = Colors.alertText,
                                        selectable = true,
                                        parcelableData = projectModel
                                    )
                                )
                            )
                        } else {
                            GroupModel(
                                items = listOf(
                                    ListItemModel(
                                        title = Strings.deleteFolder,
                                        icon = Drawables.delete,
                                        backgroundTint = Colors.alert,
                                        parcelableData = projectModel
                                    ),
                                    ListItemModel(
                                        title = Strings.close,
                                        icon = Drawables.cancel,
                                        parcelableData = projectModel
                                    )
                                )
                            )
                        }
                    // Each item keeps a reference to the group it belongs to
                    options.copy(
                        items = options.items.map { item ->
                            item.copy(
                                group = options
                            )
                        }
                    )
                }

            // Whichever branch ran, the sheet holds exactly one group.
            return BottomSheetOptionData(
                title = title,
                description = MediaUtils.formatDate(projectModel.project.lastModifiedDate),
                items =
                listOf(
                    group
                )
            )
        }

        /**
         * The create menu offers event, folder and project. No item carries parcelableData, so a
         * handler can tell them apart only by title.
         */
        fun forCreate(context: Context): BottomSheetOptionData {
            val createGroup =
                GroupModel(
                    listOf(
                        ListItemModel(
                            title = Strings.createEvent,
                            icon = Drawables.event
                        ),
                        ListItemModel(
                            title = Strings.createFolder,
                            icon = Drawables.folder
                        ),
                        ListItemModel(
                            title = Strings.createProject,
                            icon = Drawables.project
                        )
                    )
                )

            // textColor primary applies to the whole sheet. Items are copied so that each one
            // records createGroup.
            return BottomSheetOptionData(
                title = context.getString(Strings.createTitle),
                description = context.getString(Strings.createDescription),
                items =
                listOf(
                    createGroup.copy(
                        items = createGroup.items.map { item ->
                            item.copy(
                                group = createGroup
                            )
                        }
                    )
                ),
                textColor = Colors.primary
            )
        }

        /**
         * Builds up to four groups for one scene of a project, always in this order: preview,
         * duplicate, a row of edit and toggle items, delete. project.hasOwnerPermissions() gates
         * duplicate, the editing entries and delete. createScene and createEvent add entries only
         * when that check passes.
         */
        fun forProjectScene(
            context: Context,
            scene: Scene,
            project: Project,
            createEvent: Boolean,
            createScene: Boolean
        ): BottomSheetOptionData {
            // None of the groups built here are copied with group back-references.
            val list: MutableList<GroupModel> = mutableListOf()
            // Preview is added on every call, so the sheet always starts with this group.
            list.add(
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.previewScene,
                            icon = Drawables.previewScene,
                            backgroundTint = Colors.accent,
                            parcelableData = scene
                        )
                    )
                )
            )
            // Both conditions must hold. For a project without owner permissions, createScene
            // alone adds nothing.
            if (project.hasOwnerPermissions() && createScene) {
                list.add(
                    GroupModel(
                        items = listOf(
                            ListItemModel(
                                title = Strings.duplicateScene,
                                icon = Drawables.duplicateScene,
                                parcelableData = scene
                            )
                        )
                    )
                )
            }
            // The row collects the owner entries first and the two toggles after them. A sound
            // item and a logo item are always added, so this group holds at least two items.
            val listRow = mutableListOf<ListItemModel>()
            if (project.hasOwnerPermissions()) {
                listRow.add(
                    ListItemModel(
                        title = Strings.editScene,
                        icon = Drawables.edit,
                        parcelableData = scene
                    )
                )
                // The edit-for-event entry sits between edit and move, and only when createEvent
                // is true.
                if (createEvent) {
                    listRow.add(
                        ListItemModel(
                            title = Strings.editForEvent,
                            icon = Drawables.edit,
                            parcelableData = scene
                        )
                    )
                }
                listRow.add(
                    ListItemModel(
                        title = Strings.moveScene,
                        icon = Drawables.move,
                        parcelableData = scene
                    )
                )
            }

            // Each toggle offers the opposite of the current state: sound on offers mute and sound
            // off offers unmute. The logo toggle below works the same way.
            if (scene.soundEnabled) {
                listRow.add(
                    ListItemModel(
                        title = Strings.mute,
                        icon = Drawables.mute,
                        parcelableData = scene
                    )
                )
            } else {
                listRow.add(
                    ListItemModel(
                        title = Strings.unmute,
                        icon = Drawables.unmute,
                        parcelableData = scene
                    )
                )
            }
            if (scene.logoEnabled) {
                listRow.add(
                    ListItemModel(
                        title = Strings.hideLogo,
                        icon = Drawables.hideLogo,
                        parcelableData = scene
                    )
                )
            } else {
                listRow.add(
                    ListItemModel(
                        title = Strings.showLogo,
                        icon = Drawables.showLogo,
                        parcelableData = scene
                    )
                )
            }
            // Example: a user without owner permissions, with sound on and logo off, gets two
            // groups: [preview] and [mute, show logo]. An owner with createScene and createEvent
            // both true gets four groups, and the row holds edit, edit for event, move and the two
            // toggles.
            list.add(GroupModel(listRow))
            // Delete uses the alert tint and text colour and is marked selectable, and only owners
            // see it.
            if (project.hasOwnerPermissions()) {
                list.add(
                    GroupModel(
                        items = listOf(
                            ListItemModel(
                                title = Strings.deleteScene,
                                icon = Drawables.delete,
                                backgroundTint = Colors.alert,
                                textColor = Colors.alertText,
                                selectable = true,
                                parcelableData = scene
                            )
                        )
                    )
                )
            }
            // scene.position counts from zero but the title counts from one, so a scene at
            // position 0 is formatted as 1 in the sceneNumber string.
            return BottomSheetOptionData(
                title = context.getString(
                    Strings.sceneNumber,
                    scene.position + 1
                ),
                description = context.getString(Strings.sceneActions),
                items = list
            )
        }

        /**
         * Delete confirmation for a project: a delete group and a keep group, both items carrying
         * projectModel. projectModel may be null, and then both items carry null, so a handler
         * reading parcelableData must allow for that.
         */
        fun forProject(context: Context, projectModel: ProjectModel?): BottomSheetOptionData {
            val group1 =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.delete,
                            icon = Drawables.delete,
                            backgroundTint = Colors.alert,
                            parcelableData = projectModel
                        )
                    )
                )

            val group2 =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.keep,
                            icon = Drawables.cancel,
                            parcelableData = projectModel
                        )
                    )
                )

            // The two groups stay separate so delete and keep appear as distinct groups. Each one
            // is copied so its item records the group built above.
            return BottomSheetOptionData(
                title = context.getString(Strings.deleteProject),
                description = context.getString(Strings.deleteDescription),
                items =
                listOf(
                    group1.copy(
                        items = group1.items.map { item ->
                            item.copy(
                                group = group1
                            )
                        }
                    ),
                    group2.copy(
                        items = group2.items.map { item ->
                            item.copy(
                                group = group2
                            )
                        }
                    )
                )
            )
        }

        /**
         * Settings for a single scene: one group with the sound and logo toggles, then a delete
         * group. The sheet has no title, so only the description shows whether the scene is an
         * opener.
         */
        fun forSceneSettings(context: Context, scene: Scene): BottomSheetOptionData {
            val list: MutableList<GroupModel> = mutableListOf()

            val listRow = mutableListOf<ListItemModel>()

            if (scene.soundEnabled) {
                listRow.add(
                    ListItemModel(
                        title = Strings.mute,
                        icon = Drawables.mute,
                        parcelableData = scene
                    )
                )
            } else {
                listRow.add(
                    ListItemModel(
                        title = Strings.unmute,
                        icon = Drawables.unmute,
                        parcelableData = scene
                    )
                )
            }
            if (scene.logoEnabled) {
                listRow.add(
                    ListItemModel(
                        title = Strings.hideLogo,
                        icon = Drawables.hideLogo,
                        parcelableData = scene
                    )
                )
            } else {
                listRow.add(
                    ListItemModel(
                        title = Strings.showLogo,
                        icon = Drawables.showLogo,
                        parcelableData = scene
                    )
                )
            }
            // The toggle row is added before delete, so the destructive choice is always the last
            // group.
            list.add(GroupModel(listRow))

            list.add(
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.delete,
                            icon = Drawables.delete,
                            backgroundTint = Colors.alert,
                            parcelableData = scene
                        )
                    )
                )
            )
            return BottomSheetOptionData(
                description = context.getString(
                    when (scene.sceneType) {
                        // Only OPENER has its own text. Every other SceneType falls back to the
                        // general scene settings string.
                        SceneType.OPENER -> Strings.openerSettings
                        else -> Strings.sceneSettings
                    }
                ),
                items = list
            )
        }

        /**
         * The same delete and keep pair as forProject, acting on one piece of scene content, which
         * both items carry as parcelableData.
         */
        fun forSceneContent(context: Context, sceneContent: SceneContent): BottomSheetOptionData {
            val group1 =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.delete,
                            icon = Drawables.delete,
                            backgroundTint = Colors.alert,
                            parcelableData = sceneContent
                        )
                    )
                )

            val group2 =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.keep,
                            icon = Drawables.cancel,
                            parcelableData = sceneContent
                        )
                    )
                )


            // Title and description come from fixed strings. Both groups are copied with
            // back-references in the same way as forProject.
            return BottomSheetOptionData(
                title = context.getString(Strings.deleteSceneContent),
                description = context.getString(Strings.deleteDescription),
                items =
                listOf(
                    group1.copy(
                        items = group1.items.map { item ->
                            item.copy(
                                group = group1
                            )
                        }
                    ),
                    group2.copy(
                        items = group2.items.map { item ->
                            item.copy(
                                group = group2
                            )
                        }
                    )
                )
            )
        }

        /**
         * The same delete and keep pair, acting on a whole scene. The title uses the deleteScene
         * string.
         */
        fun forScene(context: Context, scene: Scene): BottomSheetOptionData {
            val group1 =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.delete,
                            icon = Drawables.delete,
                            backgroundTint = Colors.alert,
                            parcelableData = scene
                        )
                    )
                )

            val group2 =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.keep,
                            icon = Drawables.cancel,
                            parcelableData = scene
                        )
                    )
                )


            return BottomSheetOptionData(
                title = context.getString(Strings.deleteScene),
                description = context.getString(Strings.deleteDescription),
                items =
                listOf(
                    group1.copy(
                        items = group1.items.map { item ->
                            item.copy(
                                group = group1
                            )
                        }
                    ),
                    group2.copy(
                        items = group2.items.map { item ->
                            item.copy(
                                group = group2
                            )
                        }
                    )
                )
            )
        }

        /**
         * Confirm and cancel sheet shown before an upload starts. Neither item carries data, so a
         * handler tells them apart by title. It is the only factory here that sets showAnimation
         * to true, and it also sets a warning message and the primary text colour.
         */
        fun forConfirmation(
            context: Context
        ): BottomSheetOptionData {
            // Icon 0 is Android's null resource id, so neither item names a drawable.
            val okGroup =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.confirm,
                            icon = 0
                        )
                    )
                )

            val cancelGroup =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.cancel,
                            icon = 0
                        )
                    )
                )

            return BottomSheetOptionData(
                title = context.getString(Strings.startUploadTitle),
                description = context.getString(Strings.startUploadDescription),
                items =
                listOf(
                    okGroup.copy(
                        items = okGroup.items.map { item ->
                            item.copy(
                                group = okGroup
                            )
                        }
                    ),
                    cancelGroup.copy(
                        items = cancelGroup.items.map { item ->
                            item.copy(
                                group = cancelGroup
                            )
                        }
                    )
                ),
                textColor = Colors.primary,
                warningMessage = context.getString(Strings.startUploadWarning),
                showAnimation = true
            )
        }

        /**
         * Video actions depend on the asset's sync state. Download appears once downloadStatusType
         * is COMPLETED, upload once uploadStatusType is COMPLETED, and delete only when both are.
         * Each group holds one item that carries video.
         */
        fun forVideo(context: Context, title: String, video: Video): BottomSheetOptionData {
            val downloadGroup =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.downloadVideo,
                            icon = Drawables.download,
                            parcelableData = video
                        )
                    )
                )

            val uploadGroup =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.uploadVideo,
                            icon = Drawables.upload,
                            parcelableData = video
                        )
                    )
                )

            // The delete item has icon 0, so it names no drawable, and it is shown with the alert
            // tint.
            val deleteGroup =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.deleteVideo,
                            icon = 0,
                            backgroundTint = Colors.alert,
                            parcelableData = video
                        )
                    )
                )

            // Example: with the download COMPLETED and the upload in any other state, the list is
            // [download]. With both COMPLETED it is [download, upload, delete]. With neither, it
            // stays empty and the sheet shows only title and description.
            val list: MutableList<GroupModel> = mutableListOf()

            if (video.asset.downloadStatusType == SyncStatusType.COMPLETED) {
                list.add(downloadGroup)
            }

            if (video.asset.uploadStatusType == SyncStatusType.COMPLETED) {
                list.add(uploadGroup)
            }

            if (video.asset.downloadStatusType == SyncStatusType.COMPLETED && video.asset.uploadStatusType == SyncStatusType.COMPLETED) {
                list.add(deleteGroup)
            }

            // The groups are not copied with back-references here. The sheet uses alertText as its
            // text colour.
            return BottomSheetOptionData(
                title = title,
                description = context.getString(Strings.chooseAction),
                items =
                list,
                textColor = Colors.alertText
            )
        }

        /**
         * Informational sheet for an item that is in use: one cancel item, the warning colour and
         * a warning line. No item carries data.
         */
        fun forWarning(
            context: Context
        ): BottomSheetOptionData {
            val neutralGroup =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.cancel,
                            icon = Drawables.cancel
                        )
                    )
                )

            // neutralGroup is passed as built, without the back-reference copy.
            return BottomSheetOptionData(
                title = context.getString(Strings.inUseTitle),
                description = context.getString(Strings.actionUnavailable),
                items =
                listOf(
                    neutralGroup
                ),
                textColor = Colors.warning,
                warningMessage = context.getString(Strings.inUseWarning)
            )
        }
        /**
         * The same shape as forWarning, with the error title and error warning text. Only the
         * strings differ.
         */
        fun forError(
            context: Context
        ): BottomSheetOptionData {
            val neutralGroup =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.cancel,
                            icon = Drawables.cancel
                        )
                    )
                )
            return BottomSheetOptionData(
                title = context.getString(Strings.errorTitle),
                description = context.getString(Strings.actionUnavailable),
                items =
                listOf(
                    neutralGroup
                ),
                textColor = Colors.warning,
                warningMessage = context.getString(Strings.errorWarning)
            )
        }

        /**
         * One group per output format for the given orientation, in the order
         * OutputConfiguration.getAllFormats returns them. Each item has title and icon set to 0
         * and shows its text from titleText. The chosen format comes back as parcelableData.
         */
        fun forOrientation(
            context: Context,
            orientation: Orientation
        ): BottomSheetOptionData {
            val title = context.getString(Strings.outputFormatTitle)
            val description = context.getString(Strings.outputFormatDescription)
            val groupList = mutableListOf<GroupModel>()
            // If this list is empty, the sheet has a header and no groups.
            val list = OutputConfiguration.getAllFormats(orientation)
            // Example: a format 1080 wide and 1920 high is labelled "1080x1920 (" followed by its
            // shortName and ")".
            list.forEach { outputConfig ->
                val outputGroup =
                    GroupModel(
                        items = ListUtils.toListOrEmpty(
                            ListItemModel(
                                title = 0,
                                icon = 0,
                                titleText = "${outputConfig.width}x${outputConfig.height} (${outputConfig.shortName})",
                                parcelableData = outputConfig
                            )
                        )
                    )

                groupList.add(outputGroup)
            }

            return BottomSheetOptionData(
                title = title,
                description = description,
                items = groupList
            )
        }

        /**
         * Scene options built from up to four groups in a fixed order: play, visibility, order,
         * remove. Play appears when the scene is unlocked, or when showPreview is true. Visibility
         * always appears. Order (move to start, move to end, duplicate) appears only when
         * unlocked, and remove only when showModeration is true.
         */
        fun forSceneOptions(
            context: Context,
            locked: Boolean,
            scene: Scene,
            showPreview: Boolean,
            showModeration: Boolean
        ): BottomSheetOptionData {
            val list: MutableList<GroupModel> = mutableListOf()
            // Example: locked true, showPreview false and showModeration false leave only the
            // visibility group. With locked false, play and order are added whatever showPreview
            // is.
            if (!locked || showPreview) {

                val listPreview = mutableListOf<GroupModel>()

                listPreview.add(
                    GroupModel(
                        items = listOf(
                            ListItemModel(
                                title = Strings.play,
                                icon = Drawables.play,
                                backgroundTint = Colors.alert,
                                parcelableData = scene
                            )
                        )
                    )
                )
                list.addAll(
                    listPreview
                )
            }

            val listVisibility = mutableListOf<GroupModel>()
            // The visibility and order groups carry their own icon and title as a group header.
            // The play and remove groups here have none.
            listVisibility.add(
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.visible,
                            icon = Drawables.visible,
                            parcelableData = scene
                        ),
                        ListItemModel(
                            title = Strings.hidden,
                            icon = Drawables.hidden,
                            parcelableData = scene
                        )
                    ),
                    icon = Drawables.visibility,
                    title = Strings.visibility
                )
            )
            list.addAll(
                listVisibility
            )

            if (!locked) {
                val listAll = mutableListOf<GroupModel>()

                listAll.add(
                    GroupModel(
                        items = listOf(
                            ListItemModel(
                                title = Strings.moveToStart,
                                icon = Drawables.moveToStart,
                                parcelableData = scene
                            ),
                            ListItemModel(
                                title = Strings.moveToEnd,
                                icon = Drawables.moveToEnd,
                                parcelableData = scene
                            ),
                            ListItemModel(
                                title = Strings.duplicate,
                                icon = Drawables.duplicate,
                                parcelableData = scene
                            )
                        ),
                        icon = Drawables.order,
                        title = Strings.order
                    )
                )
                list.addAll(
                    listAll
                )
            }

            // Remove uses the accent tint and carries scene, like every other item in this sheet.
            if (showModeration) {
                val listRemove = mutableListOf<GroupModel>()
                listRemove.add(
                    GroupModel(
                        items = listOf(
                            ListItemModel(
                                title = Strings.remove,
                                icon = Drawables.remove,
                                backgroundTint = Colors.accent,
                                parcelableData = scene
                            )
                        )
                    )
                )
                list.addAll(
                    listRemove
                )
            }
            return BottomSheetOptionData(
                title = context.getString(Strings.sceneOptionsTitle),
                description = context.getString(Strings.sceneOptionsDescription),
                items = list
            )
        }

        /**
         * The same groups and conditions as forSceneOptions, except that the first item is preview
         * instead of play and the description is the editing text. The defaults also differ: with
         * only locked given, showPreview is false and showModeration is true, so a locked scene
         * gets visibility and remove.
         */
        fun forSceneEditing(
            context: Context,
            locked: Boolean,
            scene: Scene,
            showPreview: Boolean = false,
            showModeration: Boolean = true
        ): BottomSheetOptionData {
            val list: MutableList<GroupModel> = mutableListOf()
            // Example: locked true with showPreview true still puts preview first. Order is still
            // left out because the scene is locked.
            if (!locked || showPreview) {

                val listPreview = mutableListOf<GroupModel>()

                listPreview.add(
                    GroupModel(
                        items = listOf(
                            ListItemModel(
                                title = Strings.preview,
                                icon = Drawables.preview,
                                backgroundTint = Colors.alert,
                                parcelableData = scene
                            )
                        )
                    )
                )
                list.addAll(
                    listPreview
                )
            }

            list.addAll(
                listOf(
                    GroupModel(
                        items = listOf(
                            ListItemModel(
                                title = Strings.visible,
                                icon = Drawables.visible,
                                parcelableData = scene
                            ),
                            ListItemModel(
                                title = Strings.hidden,
                                icon = Drawables.hidden,
                                parcelableData = scene
                            )
                        ),
                        icon = Drawables.visibility,
                        title = Strings.visibility
                    )
                )
            )

            if (!locked) {
                val listAll = mutableListOf<GroupModel>()
                listAll.add(
                    GroupModel(
                        items = listOf(
                            ListItemModel(
                                title = Strings.moveToStart,
                                icon = Drawables.moveToStart,
                                parcelableData = scene
                            ),
                            ListItemModel(
                                title = Strings.moveToEnd,
                                icon = Drawables.moveToEnd,
                                parcelableData = scene
                            ),
                            ListItemModel(
                                title = Strings.duplicate,
                                icon = Drawables.duplicate,
                                parcelableData = scene
                            )
                        ),
                        icon = Drawables.order,
                        title = Strings.order
                    )
                )
                list.addAll(
                    listAll
                )
            }

            if (showModeration) {
                val listRemove = mutableListOf<GroupModel>()
                listRemove.add(
                    GroupModel(
                        items = listOf(
                            ListItemModel(
                                title = Strings.remove,
                                icon = Drawables.remove,
                                backgroundTint = Colors.accent,
                                parcelableData = scene
                            )
                        )
                    )
                )
                list.addAll(
                    listRemove
                )
            }
            // The title matches forSceneOptions. Only the description string marks this as the
            // editing variant.
            return BottomSheetOptionData(
                title = context.getString(Strings.sceneOptionsTitle),
                description = context.getString(Strings.sceneEditingDescription),
                items = list
            )
        }

        /**
         * Delete or close choice for a TeldeDex overlay, with both items carrying the overlay. The
         * caller supplies the title and warning text, and the description is fixed.
         */
        fun forTeldeDex(
            context: Context,
            teldeDexOverlay: TeldeDexOverlay,
            title: String,
            warningMessage: String
        ): BottomSheetOptionData {
            val group1 =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.delete,
                            icon = Drawables.delete,
                            backgroundTint = Colors.alert,
                            parcelableData = teldeDexOverlay
                        )
                    )
                )

            val group2 =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.close,
                            icon = Drawables.cancel,
                            parcelableData = teldeDexOverlay
                        )
                    )
                )

            return BottomSheetOptionData(
                title = title,
                description = context.getString(Strings.chooseAction),
                items =
                listOf(
                    group1.copy(
                        items = group1.items.map { item ->
                            item.copy(
                                group = group1
                            )
                        }
                    ),
                    group2.copy(
                        items = group2.items.map { item ->
                            item.copy(
                                group = group2
                            )
                        }
                    )
                ),
                textColor = Colors.primary,
                warningMessage = warningMessage
            )
        }
        /**
         * The same layout as forTeldeDex, for a text overlay. overlay may be null, and then both
         * items carry null as their data.
         */
        fun forTextOverlay(
            context: Context,
            overlay: TextOverlay?,
            title: String,
            warningMessage: String
        ): BottomSheetOptionData {
            val group1 =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.delete,
                            icon = Drawables.delete,
                            backgroundTint = Colors.alert,
                            parcelableData = overlay
                        )
                    )
                )

            val group2 =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.close,
                            icon = Drawables.cancel,
                            parcelableData = overlay
                        )
                    )
                )

            // Both groups get the back-reference copy, and the sheet uses the primary text colour.
            return BottomSheetOptionData(
                title = title,
                description = context.getString(Strings.chooseAction),
                items =
                listOf(
                    group1.copy(
                        items = group1.items.map { item ->
                            item.copy(
                                group = group1
                            )
                        }
                    ),
                    group2.copy(
                        items = group2.items.map { item ->
                            item.copy(
                                group = group2
                            )
                        }
                    )
                ),
                textColor = Colors.primary,
                warningMessage = warningMessage
            )
        }

        /**
         * Same layout as forTeldeDex and forTextOverlay, with a SymbolOverlay as itemData.
         */
        fun forSymbolOverlay(
            context: Context,
            symbolOverlay: SymbolOverlay,
            title: String,
            warningMessage: String
        ): BottomSheetOptionData {
            // Delete comes first with the alert tint, followed by a close group that also carries
            // symbolOverlay.
            val group1 =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.delete,
                            icon = Drawables.delete,
                            backgroundTint = Colors.alert,
                            parcelableData = symbolOverlay
                        )
                    )
                )

            val group2 =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.close,
                            icon = Drawables.cancel,
                            parcelableData = symbolOverlay
                        )
                    )
                )

            return BottomSheetOptionData(
                title = title,
                description = context.getString(Strings.chooseAction),
                items =
                listOf(
                    group1.copy(
                        items = group1.items.map { item ->
                            item.copy(
                                group = group1
                            )
                        }
                    ),
                    group2.copy(
                        items = group2.items.map { item ->
                            item.copy(
                                group = group2
                            )
                        }
                    )
                ),
                textColor = Colors.primary,
                warningMessage = warningMessage
            )
        }
        /**
         * A single delete-consent item with the alert tint and text colour, marked selectable and
         * carrying consent. The sheet has no title or description.
         */
        fun forConsent(
            consent: ConsentContent
        ): BottomSheetOptionData {
            val group1 =
                GroupModel(
                    items = listOf(
                        ListItemModel(
                            title = Strings.deleteConsent,
                            icon = Drawables.delete,
                            backgroundTint = Colors.alert,
                            textColor = Colors.alertText,
                            selectable = true,
                            parcelableData = consent
                        )
                    )
                )

            // group1 is passed as built, without the back-reference copy that most other factories
            // here apply.
            return BottomSheetOptionData(
                items =
                listOf(
                    group1
                )
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetOptionData> = BottomSheetOptionCreator()
    }

    /**
     * Rebuilds a sheet from the sequence writeToParcel produces. Kotlin evaluates the positional
     * constructor arguments left to right, and that is what keeps each read in parcel order.
     */
    class BottomSheetOptionCreator : Parcelable.Creator<BottomSheetOptionData> {
        override fun createFromParcel(parcel: Parcel): BottomSheetOptionData {
            return BottomSheetOptionData(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { size ->
                    ArrayList<GroupModel>(size).apply {
                        repeat(size) {
                            add(parcelableCreator<GroupModel>().createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Required by Parcelable.Creator. Returns an array of the requested size filled with
         * nulls.
         */
        override fun newArray(size: Int): Array<BottomSheetOptionData?> = arrayOfNulls(size)
    }
}
