/*
 * Turns local collaboration models (projects, scenes, takes, overlays, audio and their parts) into
 * Apollo GraphQL input objects for insert and update mutations, and adds toSingleOnIo to run an
 * Apollo call as an RxJava Single. Insert mappers copy required fields and wrap nullable ones with
 * Optional.presentIfNotNull, so a null becomes Optional.Absent and is left out of the request;
 * update mappers wrap every field that way, while the audio mappers use Optional.present and send
 * nulls explicitly. Larger mappers compose smaller ones, and a scene recurses into its b-roll
 * scenes. The functions keep no state and need no call order.
 */
package app.collections

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.rx3.asCoroutineDispatcher
import kotlinx.coroutines.rx3.asFlowable
import app.collab.input.CollaborativeAudioClipUpdateInput
import app.collab.input.CollaborativeAudioMixerUpdateInput
import app.collab.input.CollaborativeTeldeDexInsertInput
import app.collab.input.CollaborativeTeldeDexUpdateInput
import app.collab.input.CollaborativeLutUpdateInput
import app.collab.input.CollaborativeProjectCloserRelationInput
import app.collab.input.CollaborativeProjectInsertInput
import app.collab.input.CollaborativeProjectOpenerRelationInput
import app.collab.input.CollaborativeProjectScenesRelationInput
import app.collab.input.CollaborativeSceneBRoleScenesRelationInput
import app.collab.input.CollaborativeSceneInsertInput
import app.collab.input.CollaborativeSceneTakeInsertInput
import app.collab.input.CollaborativeSceneTakeUpdateInput
import app.collab.input.CollaborativeSceneUpdateInput
import app.collab.input.CollaborativeTextOverlayInsertInput
import app.collab.input.CollaborativeTextOverlayUpdateInput
import app.collab.input.CollaborativeTransitionInsertInput
import app.collab.input.CollaborativeTransitionUpdateInput
import app.collab.input.CollaborativeUrlDetailInsertInput
import app.collab.input.CollaborativeUrlDetailUpdateInput
import app.collab.input.CompanySymbolInsertInput
import app.collab.input.CompanySymbolUpdateInput
import app.collab.input.CompanyVirtualBackgroundInsertInput
import app.collab.input.CompanyVirtualBackgroundUpdateInput
import app.collab.input.LutInput
import com.apollographql.apollo3.api.Optional
import blog.selmetec.data.colaboration.models.CollaborativeAudioClip
import blog.selmetec.data.colaboration.models.CollaborativeAudioMixer
import blog.selmetec.data.colaboration.models.CollaborativeTeldeDex
import blog.selmetec.data.colaboration.models.CollaborativeLut
import blog.selmetec.data.colaboration.models.CollaborativeProject
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.colaboration.models.CollaborativeSceneTake
import blog.selmetec.data.colaboration.models.CollaborativeTextOverlay
import blog.selmetec.data.colaboration.models.CollaborativeTransition
import blog.selmetec.data.colaboration.models.CollaborativeUrlDetails
import blog.selmetec.data.colaboration.models.CompanySymbol
import blog.selmetec.data.colaboration.models.CompanyVirtualBackground
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.mongodb.kbson.BsonObjectId

/**
 * Выдаёт данные ответа, выполняя запрос на io-планировщике; завершается ошибкой, если данных нет.
 */
fun <D : Operation.Data> ApolloCall<D>.toSingleOnIo(): Single<D> =
    toFlow()
        .asFlowable(Schedulers.io().asCoroutineDispatcher())
        .firstOrError()
        .filter { it.data != null }
        .map { it.data!! }
        .toSingle()

/**
 * Builds the insert form of a take. Both trims, fileName and id are copied as required values,
 * while contentType and urlDetails are omitted when null; urlDetails goes through
 * toUrlDetailsRecord. toSceneRecord uses this for takes, gdprs and selectedTake.
 */
fun CollaborativeSceneTake.toTakeSummary() =
    CollaborativeSceneTakeInsertInput(
        rightVideoTrim = this.rightVideoTrim,
        createdAt = this.createdAt.toDate(),
        contentType = Optional.presentIfNotNull(this.contentType),
        fileName = this.fileName,
        id = this.id,
        leftVideoTrim = this.leftVideoTrim,
        urlDetails = Optional.presentIfNotNull(this.urlDetails?.toUrlDetailsRecord()),
    )

/**
 * Maps each take through toTakeDetail in order, so an empty list yields an empty list;
 * toSceneDetail maps its takes inline in the same way.
 */
fun List<CollaborativeSceneTake>.toTakeDetailList(): List<CollaborativeSceneTakeUpdateInput> = this.map {
    it.toTakeDetail()
}

/**
 * Update form of a take: every field is wrapped with presentIfNotNull, so a null trim, contentType
 * or urlDetails is omitted from the mutation rather than sent as null, and only non-null values
 * reach the update.
 */
fun CollaborativeSceneTake.toTakeDetail() =
    CollaborativeSceneTakeUpdateInput(
        leftVideoTrim = Optional.presentIfNotNull(this.leftVideoTrim),
        rightVideoTrim = Optional.presentIfNotNull(this.rightVideoTrim),
        urlDetails = Optional.presentIfNotNull(this.urlDetails?.toUrlDetailsFields()),
        contentType = Optional.presentIfNotNull(this.contentType),
        createdAt = Optional.presentIfNotNull(this.createdAt.toDate()),
        fileName = Optional.presentIfNotNull(this.fileName),
        id = Optional.presentIfNotNull(this.id)
    )

/**
 * Maps each CollaborativeTeldeDex via toTeldeDexBasic in order; toSceneRecord uses it for
 * lowerThirds.
 */
fun List<CollaborativeTeldeDex>.toTeldeDexList(): List<CollaborativeTeldeDexInsertInput> = this.map {
    it.toTeldeDexBasic()
}

/**
 * name is required and copied as is; startTime and texts are omitted when null.
 */
fun CollaborativeTeldeDex.toTeldeDexBasic() =
    CollaborativeTeldeDexInsertInput(
        name = this.name,
        startTime = Optional.presentIfNotNull(this.startTime),
        texts = Optional.presentIfNotNull(this.texts)
    )

/**
 * Update counterpart of toTeldeDexBasic, with name wrapped as well.
 */
fun CollaborativeTeldeDex.toTeldeDexDetail() =
    CollaborativeTeldeDexUpdateInput(
        name = Optional.presentIfNotNull(this.name),
        startTime = Optional.presentIfNotNull(this.startTime),
        texts = Optional.presentIfNotNull(this.texts)
    )

/**
 * Insert form of a scene. Required scalars such as orderPosition, createdAt, projectId, name,
 * withSound and _partition are copied directly; nullable objects (placeholderImageUrl, transition,
 * lut, virtualBackground, selectedTake) go through their insert mappers only when present and are
 * omitted otherwise. Every list field maps to a non-null list, so it is sent as present even when
 * empty, and gdprs are converted as takes. bRoleScenes goes through toSceneRecordList, which calls
 * this function again for each b-roll scene, so nesting is converted at any depth.
 */
fun CollaborativeScene.toSceneRecord(): CollaborativeSceneInsertInput =
    CollaborativeSceneInsertInput(
        title = Optional.presentIfNotNull(this.title),
        placeholderImageUrl = Optional.presentIfNotNull(this.placeholderImageUrl?.toUrlDetailsRecord()),
        orderPosition = this.orderPosition,
        symbolOverlays = Optional.presentIfNotNull(this.symbolOverlays.toSymbolOverlayList()),
        transition = Optional.presentIfNotNull(this.transition?.toTransitionRecord()),
        havePrefiledContent = this.havePrefiledContent,
        lut = Optional.presentIfNotNull(this.lut?.toLutRecord()),
        withSound = this.withSound,
        createdAt = this.createdAt.toDate(),
        projectId = this.projectId,
        takes = Optional.presentIfNotNull(this.takes.toSceneTakeList()),
        name = this.name,
        lowerThirds = Optional.presentIfNotNull(this.lowerThirds.toTeldeDexList()),
        virtualBackground = Optional.presentIfNotNull(this.virtualBackground?.toVirtualBackgroundRecord()),
        sceneDescription = Optional.presentIfNotNull(this.sceneDescription),
        gdprs = Optional.presentIfNotNull(this.gdprs.toSceneTakeList()),
        logoEnabled = this.logoEnabled,
        placeholderImage = Optional.presentIfNotNull(this.placeholderImage),
        textOverlays = Optional.presentIfNotNull(this.textOverlays.toTextOverlayList()),
        color = Optional.presentIfNotNull(this.color),
        duration = Optional.presentIfNotNull(this.duration),
        _id = Optional.presentIfNotNull(this._id),
        selectedTake = Optional.presentIfNotNull(this.selectedTake?.toTakeSummary()),
        _partition = this._partition,
        dynamicLength = this.dynamicLength,
        bRoleScenes = Optional.presentIfNotNull(this.bRoleScenes.toSceneRecordList()),
        bRoleOffset = Optional.presentIfNotNull(this.bRoleOffset)
    )

/**
 * Insert form of a project. closer and opener are always sent as relation inputs with create
 * absent and link set to the referenced object's _id; when opener is null the result is opener =
 * Present(create = Absent, link = Absent). scenes go through toSceneListRecord, which both creates
 * each scene record and links each scene _id, and updatedAt is converted only when non-null.
 */
fun CollaborativeProject.toProjectRecord() =
    CollaborativeProjectInsertInput(
        orientation = this.orientation,
        closer = Optional.presentIfNotNull(
            CollaborativeProjectCloserRelationInput(
                create = Optional.absent(),
                link = Optional.presentIfNotNull(this.closer?._id)
            )
        ),
        templateName = this.templateName,
        projectDescription = Optional.presentIfNotNull(this.projectDescription),
        companyId = this.companyId,
        scenes = Optional.presentIfNotNull(this.scenes.toSceneListRecord()),
        backgroundSound = Optional.presentIfNotNull(this.backgroundSound),
        createdAt = this.createdAt.toDate(),
        logo = Optional.presentIfNotNull(this.logo),
        updatedAt = Optional.presentIfNotNull(this.updatedAt?.toDate()),
        name = this.name,
        _id = Optional.presentIfNotNull(this._id),
        _partition = this._partition,
        opener = Optional.presentIfNotNull(
            CollaborativeProjectOpenerRelationInput(
                create = Optional.absent(),
                link = Optional.presentIfNotNull(this.opener?._id)
            )
        ),
        title = Optional.presentIfNotNull(this.title)
    )

/**
 * Update form of a scene. Values are wrapped with presentIfNotNull so null properties are omitted,
 * and lut, virtualBackground, selectedTake, transition and bRoleOffset each get an _unset flag
 * computed from the same property; a Boolean is never null, so every flag is sent, e.g. lut = null
 * gives lut absent and lut_unset = true. bRoleScenes_unset is true when the list is empty. Nested
 * objects use the update mappers, except bRoleScenes, which reuses the insert path
 * toSceneRecordList.
 */
fun CollaborativeScene.toSceneDetail() =
    CollaborativeSceneUpdateInput(
        title = Optional.presentIfNotNull(this.title),
        placeholderImageUrl = Optional.presentIfNotNull(this.placeholderImageUrl?.toUrlDetailsFields()),
        orderPosition = Optional.presentIfNotNull(this.orderPosition),
        symbolOverlays = Optional.presentIfNotNull(this.symbolOverlays.map { it.toSymbolDetail() }),
        transition = Optional.presentIfNotNull(this.transition?.toTransitionDetail()),
        havePrefiledContent = Optional.presentIfNotNull(this.havePrefiledContent),
        lut = Optional.presentIfNotNull(this.lut?.toLutDetail()),
        withSound = Optional.presentIfNotNull(this.withSound),
        createdAt = Optional.presentIfNotNull(this.createdAt.toDate()),
        projectId = Optional.presentIfNotNull(this.projectId),
        takes = Optional.presentIfNotNull(this.takes.map { it.toTakeDetail() }),

        name = Optional.presentIfNotNull(this.name),
        lowerThirds = Optional.presentIfNotNull(this.lowerThirds.map { it.toTeldeDexDetail() }),
        virtualBackground = Optional.presentIfNotNull(this.virtualBackground?.toVirtualBackgroundFields()),
        sceneDescription = Optional.presentIfNotNull(this.sceneDescription),
        gdprs = Optional.presentIfNotNull(this.gdprs.map { it.toTakeDetail() }),
        logoEnabled = Optional.presentIfNotNull(logoEnabled),
        placeholderImage = Optional.presentIfNotNull(this.placeholderImage),
        textOverlays = Optional.presentIfNotNull(textOverlays.map { it.toTextOverlayFieldMap() }),
        color = Optional.presentIfNotNull(this.color),
        duration = Optional.presentIfNotNull(this.duration),
        _id = Optional.presentIfNotNull(this._id),
        selectedTake = Optional.presentIfNotNull(this.selectedTake?.toTakeDetail()),
        _partition = Optional.presentIfNotNull(_partition),
        dynamicLength = Optional.presentIfNotNull(dynamicLength),


        lut_unset = Optional.presentIfNotNull(lut == null),
        virtualBackground_unset = Optional.presentIfNotNull(virtualBackground == null),
        selectedTake_unset = Optional.presentIfNotNull(selectedTake == null),
        transition_unset = Optional.presentIfNotNull(transition == null),

        bRoleScenes = Optional.presentIfNotNull(this.bRoleScenes.toSceneRecordList()),
        bRoleScenes_unset = Optional.presentIfNotNull(this.bRoleScenes.isNullOrEmpty()),
        bRoleOffset = Optional.presentIfNotNull(this.bRoleOffset),
        bRoleOffset_unset = Optional.presentIfNotNull(bRoleOffset == null),
    )


/**
 * Unlike the other mappers this uses Optional.present, so every field is included in the update
 * and a null value is sent as an explicit null instead of being left out; video, music and
 * voiceover are passed without conversion.
 */
fun CollaborativeAudioMixer.toAudioMixerRecord() =
    CollaborativeAudioMixerUpdateInput(
        video = Optional.present(this.video),
        voiceOverEnabled = Optional.present(this.voiceOverEnabled),
        music = Optional.present(this.music),
        voiceover = Optional.present(this.voiceover),
    )

/**
 * Follows the same explicit-null rule as toAudioMixerRecord: a clip without urlDetails sends
 * urlDetails = null, and offset, duration, id, deleted and fileName are always included.
 */
fun CollaborativeAudioClip.toAudioClipRecord() =
    CollaborativeAudioClipUpdateInput(
        urlDetails = Optional.present(this.urlDetails?.toUrlDetailsFields()),
        offset = Optional.present(this.offset),
        duration = Optional.present(this.duration),
        id = Optional.present(this.id),
        deleted = Optional.present(this.deleted),
        fileName = Optional.present(this.fileName)
    )


/**
 * Maps each clip via toAudioClipRecord in order; an empty list gives an empty list.
 */
fun List<CollaborativeAudioClip>.toAudioClipList(): List<CollaborativeAudioClipUpdateInput> =
    this.map {
        it.toAudioClipRecord()
    }


/**
 * Insert form of a LUT: lutId, name and url are copied with no Optional wrapping, exactly as
 * stored.
 */
fun CollaborativeLut.toLutRecord() =
    LutInput(
        lutId = this.lutId,
        name = this.name,
        url = this.url
    )

/**
 * Update form of a LUT; each of lutId, name and url is omitted when null.
 */
fun CollaborativeLut.toLutDetail() =
    CollaborativeLutUpdateInput(
        lutId = Optional.presentIfNotNull(this.lutId),
        name = Optional.presentIfNotNull(this.name),
        url = Optional.presentIfNotNull(this.url)
    )

/**
 * Converts each company symbol via toSymbolRecord; toSceneRecord uses it for symbolOverlays, while
 * toSceneDetail maps them with toSymbolDetail.
 */
fun List<CompanySymbol>.toSymbolOverlayList(): List<CompanySymbolInsertInput> = this.map {
    it.toSymbolRecord()
}

/**
 * Insert form of a transition; transitionId is the one field not copied as is, going through toInt
 * first.
 */
fun CollaborativeTransition.toTransitionRecord() =
    CollaborativeTransitionInsertInput(
        duration = this.duration,
        name = this.name,
        transitionId = this.transitionId.toInt()
    )

/**
 * transitionId after toInt is a non-null Int and so is always present; duration and name are
 * omitted when null.
 */
fun CollaborativeTransition.toTransitionDetail() =
    CollaborativeTransitionUpdateInput(
        transitionId = Optional.presentIfNotNull(this.transitionId.toInt()),
        duration = Optional.presentIfNotNull(this.duration),
        name = Optional.presentIfNotNull(this.name)
    )

/**
 * Insert form of a URL detail, copying type and url unchanged; every insert mapper here that nests
 * urlDetails or placeholderImageUrl uses it.
 */
fun CollaborativeUrlDetails.toUrlDetailsRecord() = CollaborativeUrlDetailInsertInput(type = type, url = this.url)

/**
 * Update form of a URL detail; a null type or url is left out of the update.
 */
fun CollaborativeUrlDetails.toUrlDetailsFields() =
    CollaborativeUrlDetailUpdateInput(
        type = Optional.presentIfNotNull(this.type),
        url = Optional.presentIfNotNull(this.url)
    )

/**
 * Insert form of a symbol: timing, size, position, name and id are required and copied directly;
 * only urlDetails is optional and omitted when null.
 */
fun CompanySymbol.toSymbolRecord() =
    CompanySymbolInsertInput(
        startTime = this.startTime,
        width = this.width,
        positionX = this.positionX,
        urlDetails = Optional.presentIfNotNull(this.urlDetails?.toUrlDetailsRecord()),
        height = this.height,
        name = this.name,
        duration = this.duration,
        id = this.id,
        positionY = this.positionY
    )

/**
 * Update form of a symbol; every field, including urlDetails via toUrlDetailsFields, is omitted
 * when null.
 */
fun CompanySymbol.toSymbolDetail() =
    CompanySymbolUpdateInput(
        startTime = Optional.presentIfNotNull(this.startTime),
        width = Optional.presentIfNotNull(this.width),
        positionX = Optional.presentIfNotNull(this.positionX),
        urlDetails = Optional.presentIfNotNull(this.urlDetails?.toUrlDetailsFields()),
        height = Optional.presentIfNotNull(this.height),
        name = Optional.presentIfNotNull(this.name),
        duration = Optional.presentIfNotNull(this.duration),
        id = Optional.presentIfNotNull(this.id),
        positionY = Optional.presentIfNotNull(this.positionY)
    )


/**
 * Maps each text overlay via toTextOverlayRecord; a single overlay lacking a forced value makes
 * the whole call throw, and with it toSceneRecord.
 */
fun List<CollaborativeTextOverlay>.toTextOverlayList(): List<CollaborativeTextOverlayInsertInput> = this.map {
    it.toTextOverlayRecord()
}

/**
 * presetId, fontName, text, textColor and backgroundColor are forced with !!, so each must be
 * non-null before the call or a NullPointerException is thrown. verticalTextPosition, startTime,
 * textAlignment and duration are omitted when null, and the remaining fields are copied directly.
 */
fun CollaborativeTextOverlay.toTextOverlayRecord() =
    CollaborativeTextOverlayInsertInput(
        textSizeHeight = this.textSizeHeight,
        presetId = this.presetId!!,
        textPositionX = this.textPositionX,
        fontName = this.fontName!!,
        text = this.text!!,
        verticalTextPosition = Optional.presentIfNotNull(this.verticalTextPosition),
        startTime = Optional.presentIfNotNull(this.startTime),
        textAlignment = Optional.presentIfNotNull(this.textAlignment),
        duration = Optional.presentIfNotNull(this.duration),
        fontSize = this.fontSize,
        textColor = this.textColor!!,
        videoWidth = this.videoWidth,
        textSizeWidth = this.textSizeWidth,
        videoHeight = this.videoHeight,
        textPositionY = this.textPositionY,
        backgroundColor = this.backgroundColor!!
    )

/**
 * Update form of a text overlay. Every field is wrapped with presentIfNotNull, so the values
 * toTextOverlayRecord forces with !! are simply omitted here when null and no exception is thrown.
 */
fun CollaborativeTextOverlay.toTextOverlayFieldMap() =
    CollaborativeTextOverlayUpdateInput(
        textSizeHeight = Optional.presentIfNotNull(this.textSizeHeight),
        presetId = Optional.presentIfNotNull(this.presetId),
        textPositionX = Optional.presentIfNotNull(this.textPositionX),
        fontName = Optional.presentIfNotNull(this.fontName),
        text = Optional.presentIfNotNull(this.text),
        verticalTextPosition = Optional.presentIfNotNull(this.verticalTextPosition),
        startTime = Optional.presentIfNotNull(this.startTime),
        textAlignment = Optional.presentIfNotNull(this.textAlignment),
        duration = Optional.presentIfNotNull(this.duration),
        fontSize = Optional.presentIfNotNull(this.fontSize),
        textColor = Optional.presentIfNotNull(this.textColor),
        videoWidth = Optional.presentIfNotNull(this.videoWidth),
        textSizeWidth = Optional.presentIfNotNull(this.textSizeWidth),
        videoHeight = Optional.presentIfNotNull(this.videoHeight),
        textPositionY = Optional.presentIfNotNull(this.textPositionY),
        backgroundColor = Optional.presentIfNotNull(this.backgroundColor)
    )


/**
 * Converts each scene with toSceneRecord and packs the results into a b-roll relation through
 * toSceneIdList; both toSceneRecord and toSceneDetail use it for bRoleScenes.
 */
fun List<CollaborativeScene>.toSceneRecordList(): CollaborativeSceneBRoleScenesRelationInput =
    this.map { it.toSceneRecord() }.toSceneIdList()

/**
 * Maps each take to its insert summary via toTakeSummary; toSceneRecord uses it for both takes and
 * gdprs.
 */
fun List<CollaborativeSceneTake>.toSceneTakeList() = this.map {
    it.toTakeSummary()
}

/**
 * create carries the full list of scene records and link the _id of each, read with getOrNull so a
 * record whose _id is absent contributes null; two records with _id Present(a) and Absent give
 * link = [a, null]. Both lists are non-null and so always present, even when empty.
 */
fun List<CollaborativeSceneInsertInput>.toSceneIdList() = CollaborativeSceneBRoleScenesRelationInput(
    create = Optional.presentIfNotNull(this),
    link = Optional.presentIfNotNull(this.map {
        it._id.getOrNull()
    })
)

/**
 * Insert form of a virtual background: id, mediaType, name and virtualBackgroundId are required
 * and copied; urlDetails is omitted when null.
 */
fun CompanyVirtualBackground.toVirtualBackgroundRecord() = CompanyVirtualBackgroundInsertInput(
    id = this.id,
    mediaType = this.mediaType,
    name = this.name,
    urlDetails = Optional.presentIfNotNull(this.urlDetails?.toUrlDetailsRecord()),
    virtualBackgroundId = this.virtualBackgroundId
)

/**
 * Update form of a virtual background; every field is omitted when null, and urlDetails goes
 * through toUrlDetailsFields.
 */
fun CompanyVirtualBackground.toVirtualBackgroundFields() = CompanyVirtualBackgroundUpdateInput(
    id = Optional.presentIfNotNull(this.id),
    mediaType = Optional.presentIfNotNull(this.mediaType),
    name = Optional.presentIfNotNull(this.name),
    urlDetails = Optional.presentIfNotNull(this.urlDetails?.toUrlDetailsFields()),
    virtualBackgroundId = Optional.presentIfNotNull(this.virtualBackgroundId)
)

/**
 * Scenes relation for a project: create holds every scene converted by toSceneRecord and link
 * every scene's _id read straight from the model, so the two lists line up by index. toSceneIdList
 * instead reads the id back out of the built records.
 */
fun List<CollaborativeScene>.toSceneListRecord() = CollaborativeProjectScenesRelationInput(
    create = Optional.presentIfNotNull(this.map { it.toSceneRecord() }),
    link = Optional.presentIfNotNull(this.map { it._id })
)
