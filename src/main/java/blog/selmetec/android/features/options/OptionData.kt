/*
 * Describes an options sheet as parcelable data. It holds optional resource ids for a heading,
 * subheading, description and header icon, plus a second description text with start and end
 * icons. Its rows are a list of GroupModel groups, and each group holds ListItemModel rows. The
 * PRESETS companion builds the fixed sheets and returns a new instance on each call or property
 * read. It also holds the CREATOR that Android uses to rebuild an instance from a parcel.
 * writeToParcel and CREATOR.createFromParcel form a pair: each nullable id travels as a presence
 * flag and then its value, followed by the group count and each group's own parcel form. Both
 * sides must walk the fields in the same order.
 */
package blog.selmetec.android.features.options

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.entity.common.Orientation
import app.listitem.GroupModel
import app.listitem.ListItemModel
import kotlinx.parcelize.parcelableCreator
import resources.ColorResourceIds
import app.injection.DrawableResourceIds
import app.injection.StringResourceIds

data class OptionData (

    val heading: Int? = null,

    val subheading: Int? = null,

    val description: Int? = null,

    val icon: Int? = null,


    val descriptionWithIconsText: Int? = null,

    val iconStart: Int? = null,

    val iconEnd: Int? = null,


    val items: List<GroupModel> = emptyList()

) : Parcelable {

    /**
     * Presets declared with get() are properties that are rebuilt on every read, and the fun
     * presets build a new object on every call, so each caller gets its own instance. Because the
     * companion is named PRESETS, members are reached as OptionData.x or OptionData.PRESETS.x.
     * Inside OptionData's own members, an unqualified icon resolves to the instance field, not to
     * the preset of that name.
     */
    companion object PRESETS {

        /** The overlay editor's back press with unsaved changes: leave without saving, or keep editing. */
        val options get() = OptionData(heading = blog.selmetec.android.R.string.overlay_unsaved_heading,
                items = listOf(GroupModel(items = listOf(ListItemModel(title = app.injection.StringIds2.matchingTitle, icon = 0),
                    ListItemModel(title = blog.selmetec.android.R.string.overlay_keep_editing, icon = 0)))))

        /** Storage is low: the one choice opens the storage settings (the main host's request). */
        val icon get() = OptionData(heading = blog.selmetec.android.R.string.low_storage_heading,
                items = listOf(GroupModel(items = listOf(ListItemModel(title = app.injection.StringIds.listItemId, icon = 0)))))

        /** Newer templates are on the server: the one choice downloads them. */
        fun newTemplatesOptions() = OptionData(heading = blog.selmetec.android.R.string.new_templates_heading,
                items = listOf(GroupModel(items = listOf(ListItemModel(title = blog.selmetec.android.R.string.new_templates_download, icon = 0)))))

        /** The project sheet (OpenOptionsConsumer): the two items whose answers ProjectActionHandler reads. */
        fun getItems() = OptionData(items = listOf(GroupModel(items = listOf(
                ListItemModel(title = app.injection.AppResources.StringIds2.k2, icon = 0),
                ListItemModel(title = app.injection.AppResources.StringIds2.V, icon = 0)))))

        /** The project's length changed since its voice-over was recorded (the pre-render check's OptionsClickHandler): a notice, no choice. */
        fun projectOptions() = OptionData(heading = blog.selmetec.android.R.string.voice_over_length_heading,
                description = blog.selmetec.android.R.string.voice_over_length_description)

        /** A user of no company adds a project: the one choice asks for a demo (the main tab's request). */
        fun createDefault() = OptionData(heading = blog.selmetec.android.R.string.no_company_heading,
                items = listOf(GroupModel(items = listOf(ListItemModel(title = resources.R.string.list_item_action, icon = 0)))))

        /**
         * The sign-in failure's choices: their titles pick forgot password or magic link on the
         * login screen.
         */
        fun createSignInOptionsPreset() = OptionData(
                items = listOf(GroupModel(items = listOf(
                    ListItemModel(title = app.injection.StringIds2.emptyTitle, icon = 0),
                    ListItemModel(title = app.injection.StringIds2.loadingTitle, icon = 0))))
        )

        /**
         * Puts both rows in one group under a heading and a description. sharedSecondOption is
         * also the second row of createContextPreset. sharedHeading also heads
         * createSubheadingPreset and createHeadingPreset, and it is the subheading of
         * createSwitchPreset.
         */
        fun createTitledPreset() = OptionData(
                heading = StringResourceIds.sharedHeading,
                description = StringResourceIds.titledDescription,
                items = listOf(
                    GroupModel(
                        items = listOf(
                            ListItemModel(title = StringResourceIds.titledFirstOption, icon = 0),
                            ListItemModel(title = StringResourceIds.sharedSecondOption, icon = 0)
                        )
                    )
                )
        )

        /**
         * Sets heading, subheading, description and header icon but none of the three icon-text
         * fields, then adds three groups of one row each, and every row has its own drawable.
         */
        fun createThreeItemPreset() = OptionData(
                heading = StringResourceIds.threeItemHeading,
                subheading = StringResourceIds.threeItemSubheading,
                description = StringResourceIds.threeItemDescription,
                icon = DrawableResourceIds.threeItemHeaderIcon,
                items = ArrayList<GroupModel>().apply {
                    // Groups are appended in order, so the first option sits at items[0], the
                    // second at items[1] and the third at items[2].
                    add(GroupModel(listOf(
                        ListItemModel(
                            title = StringResourceIds.threeItemFirstOption,
                            icon = DrawableResourceIds.threeItemFirstIcon
                        )
                    )))
                    add(GroupModel(listOf(
                        ListItemModel(
                            title = StringResourceIds.threeItemSecondOption,
                            icon = DrawableResourceIds.threeItemSecondIcon
                        )
                    )))
                    add(GroupModel(listOf(
                        ListItemModel(
                            title = StringResourceIds.threeItemThirdOption,
                            icon = DrawableResourceIds.threeItemThirdIcon
                        )
                    )))
                }
        )

        /**
         * Three groups of one icon-less row each. The last row is closingOption, which also ends
         * createThreeSectionAltPreset, createSectionPreset, createOrientationPreset and
         * createSwitchPreset.
         */
        fun createThreeSectionPreset() = OptionData(
                heading = StringResourceIds.threeSectionHeading,
                description = StringResourceIds.threeSectionDescription,
                items = listOf(
                    GroupModel(items = listOf(ListItemModel(title = StringResourceIds.threeSectionFirstOption, icon = 0))),
                    GroupModel(items = listOf(ListItemModel(title = StringResourceIds.threeSectionSecondOption, icon = 0))),
                    GroupModel(items = listOf(ListItemModel(title = StringResourceIds.closingOption, icon = 0)))
                )
        )

        /**
         * Builds the same heading, description and three single-row groups as
         * createThreeSectionPreset, as a separate instance.
         */
        fun createThreeSectionAltPreset() = OptionData(
                heading = StringResourceIds.threeSectionHeading,
                description = StringResourceIds.threeSectionDescription,
                items = listOf(
                    GroupModel(items = listOf(ListItemModel(title = StringResourceIds.threeSectionFirstOption, icon = 0))),
                    GroupModel(items = listOf(ListItemModel(title = StringResourceIds.threeSectionSecondOption, icon = 0))),
                    GroupModel(items = listOf(ListItemModel(title = StringResourceIds.closingOption, icon = 0)))
                )
        )

        /**
         * Two groups. The first row is emphasised with an accentColor background tint,
         * accentSecondaryColor text and bold. The second row carries closingOptionIcon and sets no
         * tint, text colour or bold.
         */
        fun createTwoSectionPreset() = OptionData(
                heading = StringResourceIds.twoSectionHeading,
                subheading = StringResourceIds.twoSectionSubheading,
                description = StringResourceIds.twoSectionDescription,
                icon = DrawableResourceIds.twoSectionHeaderIcon,
                items = listOf(
                    GroupModel(
                        items = listOf(
                            ListItemModel(
                                title = StringResourceIds.twoSectionFirstOption,
                                icon = DrawableResourceIds.twoSectionFirstIcon,
                                backgroundTint = ColorResourceIds.accentColor,
                                textColor = ColorResourceIds.accentSecondaryColor,
                                bold = true
                            )
                        )
                    ),
                    GroupModel(
                        items = listOf(
                            ListItemModel(
                                title = StringResourceIds.twoSectionSecondOption,
                                icon = DrawableResourceIds.closingOptionIcon
                            )
                        )
                    )
                )
        )

        /**
         * Follows the same shape as createTwoSectionPreset but sets no heading and no header icon,
         * so both stay null. Its emphasised row uses the highlight colours instead of the accent
         * ones.
         */
        fun createSectionPreset() = OptionData(
                subheading = StringResourceIds.sectionSubheading,
                description = StringResourceIds.sectionDescription,
                items = listOf(
                    GroupModel(
                        items = listOf(
                            ListItemModel(
                                title = StringResourceIds.sectionFirstOption,
                                icon = DrawableResourceIds.sectionFirstIcon,
                                backgroundTint = ColorResourceIds.highlightColor,
                                textColor = ColorResourceIds.highlightSecondaryColor,
                                bold = true
                            )
                        )
                    ),
                    GroupModel(
                        items = listOf(
                            ListItemModel(title = StringResourceIds.closingOption,icon = DrawableResourceIds.closingOptionIcon)
                        )
                    )
                )
        )

        /**
         * Two groups of one plain row each: contextFirstOption first, then sharedSecondOption.
         */
        fun createContextPreset(context: Context) = OptionData(
                heading = StringResourceIds.contextHeading,
                description = StringResourceIds.contextDescription,
                items = listOf(
                    GroupModel(
                        items = listOf(ListItemModel(title = StringResourceIds.contextFirstOption, icon = 0))
                    ),
                    GroupModel(
                        items = listOf(ListItemModel(title = StringResourceIds.sharedSecondOption, icon = 0))
                    )
                )
        )

        /**
         * Picks a matched pair by orientation, the start icon and the icon-text string, while the
         * heading, description, end icon and rows stay the same. For LANDSCAPE, iconStart becomes
         * landscapeIcon and descriptionWithIconsText becomes landscapeIconsText.
         */
        fun createOrientationPreset(orientation: Orientation): OptionData {
            return OptionData(
                    heading = StringResourceIds.orientationHeading,
                    description = StringResourceIds.orientationDescription,
                    iconStart = when (orientation) {
                        // Both when blocks are expressions over an enum with no else branch, so
                        // the compiler requires a case for every Orientation value. A new value
                        // must be added to both blocks.
                        Orientation.PORTRAIT -> DrawableResourceIds.portraitIcon
                        Orientation.LANDSCAPE -> DrawableResourceIds.landscapeIcon
                        Orientation.SQUARE -> DrawableResourceIds.squareIcon
                    },
                    descriptionWithIconsText = when (orientation) {
                        Orientation.PORTRAIT -> StringResourceIds.portraitIconsText
                        Orientation.LANDSCAPE -> StringResourceIds.landscapeIconsText
                        Orientation.SQUARE -> StringResourceIds.squareIconsText
                    },
                    iconEnd = DrawableResourceIds.orientationEndIcon,
                    items = ArrayList<GroupModel>().apply {
                        // The first group is an accent-tinted row with accent secondary text and,
                        // unlike the tinted rows of the two-section, section and switch presets,
                        // it is not bold. The second group is a plain closingOption row.
                        add(GroupModel(listOf(
                            ListItemModel(
                                title = StringResourceIds.orientationOption,
                                icon = 0,
                                backgroundTint = ColorResourceIds.accentColor,
                                textColor = ColorResourceIds.accentSecondaryColor
                            )
                        )))
                        add(GroupModel(listOf(
                            ListItemModel(title = StringResourceIds.closingOption, icon = 0)
                        )))
                    }
            )
        }

        /**
         * Puts sharedHeading in the subheading slot and leaves heading null. A highlighted bold
         * switchOption row sits above a closingOption row with closingOptionIcon.
         */
        fun createSwitchPreset() = OptionData(
                subheading = StringResourceIds.sharedHeading,
                description = StringResourceIds.switchDescription,
                items = listOf(
                    GroupModel(
                        items = listOf(ListItemModel(
                            title = StringResourceIds.switchOption,
                            icon = 0,
                            backgroundTint = ColorResourceIds.highlightColor,
                            textColor = ColorResourceIds.highlightSecondaryColor,
                            bold = true
                        ))
                    ),
                    GroupModel(
                        items = listOf(ListItemModel(
                            title = StringResourceIds.closingOption,
                            icon = DrawableResourceIds.closingOptionIcon
                        ))
                    )
                )
        )

        /**
         * Has the same heading and single singleOption row as createHeadingPreset; only the
         * description id differs.
         */
        fun createSubheadingPreset() = OptionData(
                heading = StringResourceIds.sharedHeading,
                description = StringResourceIds.subheadingDescription,
                items = listOf(GroupModel(listOf(ListItemModel(title = StringResourceIds.singleOption, icon = 0))))
        )

        fun createHeadingPreset() = OptionData(
                heading = StringResourceIds.sharedHeading,
                description = StringResourceIds.headingDescription,
                items = listOf(GroupModel(listOf(ListItemModel(title = StringResourceIds.singleOption, icon = 0))))
        )

        @JvmField
        val CREATOR: Parcelable.Creator<OptionData> = object : Parcelable.Creator<OptionData> {

            // Reads must mirror writeToParcel field for field. Kotlin evaluates named arguments in
            // the order they are written, so the reads run from heading through iconEnd and then
            // items. Each conditional reads one flag int and reads a value int only when the flag
            // is nonzero. For example, heading 7 with the rest null and no groups is written as 1,
            // 7 and seven zeros. It reads back as heading 7, six nulls and zero groups.
            override fun createFromParcel(parcel: Parcel): OptionData =
                    OptionData(
                            heading = if (parcel.readInt() == 0) null else parcel.readInt(),
                            subheading = if (parcel.readInt() == 0) null else parcel.readInt(),
                            description = if (parcel.readInt() == 0) null else parcel.readInt(),
                            icon = if (parcel.readInt() == 0) null else parcel.readInt(),

                            descriptionWithIconsText = if (parcel.readInt() == 0) null else parcel.readInt(),
                            iconStart = if (parcel.readInt() == 0) null else parcel.readInt(),
                            iconEnd = if (parcel.readInt() == 0) null else parcel.readInt(),
                            items = ArrayList<GroupModel>().apply {
                                // The count written by writeToParcel says how many groups follow;
                                // a count of 0 leaves items empty.
                                val size = parcel.readInt()
                                repeat(size) {
                                    // parcelableCreator finds GroupModel's creator. Its read must
                                    // consume exactly what GroupModel.writeToParcel wrote, or
                                    // every later read from this parcel shifts.
                                    add(parcelableCreator<GroupModel>().createFromParcel(parcel))
                                }
                            }
                    )

            // Returns an array of the requested size filled with nulls, for typed array reads from
            // a Parcel.
            override fun newArray(size: Int): Array<OptionData?> =
                    arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares no special objects, such as file descriptors, in the parcel form.
     */
    override fun describeContents(): Int =
            0

    /**
     * Writes the seven nullable ids in the same order that createFromParcel reads them, then the
     * group count and each group.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each optional value is preceded by a flag: 0 for null, 1 for present
        writeNullableInt(out, this.heading)
        writeNullableInt(out, this.subheading)
        writeNullableInt(out, this.description)
        writeNullableInt(out, this.icon)

        // These three ids come after the four header ids. Moving any write without moving its
        // matching read in createFromParcel misaligns every later value.
        writeNullableInt(out, this.descriptionWithIconsText)
        writeNullableInt(out, this.iconStart)
        writeNullableInt(out, this.iconEnd)

        // The size prefix tells the reader how many GroupModel records to rebuild; an empty list
        // writes only this 0.
        out.writeInt(this.items.size)
        // Each group writes itself, and the caller's flags are passed through unchanged.
        this.items.forEach { it.writeToParcel(out, flags) }
    }

    /**
     * A present value takes two ints and null takes one, so the flag, not the value, marks null. A
     * resource id of 0 writes 1, 0 and reads back as 0, not null.
     */
    private fun writeNullableInt(out: Parcel, value: Int?) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(value)
        }
    }
}
