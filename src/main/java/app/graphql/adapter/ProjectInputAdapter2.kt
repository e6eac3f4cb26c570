package app.graphql.adapter

import app.collab.input.CollaborativeSceneInsert
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Serializes a CollaborativeSceneInsert as a GraphQL input object. It only writes, so it can go
 * into request variables but is never read back from a response.
 */
object ProjectInputAdapter2 : Invoker {
    /**
     * Untyped entry point. The value must be a CollaborativeSceneInsert, or the cast throws
     * ClassCastException before anything reaches the sink.
     */
    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any,
    ) {
        write(
            writer,
            customScalarAdapters,
            value as CollaborativeSceneInsert,
        )
    }

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeSceneInsert {
        // Input objects never appear in response data, so reading one fails at once instead of
        // returning a partial object.
        throw IllegalStateException("Input type used in output position")
    }

    // Optional fields are only written when they are present.
    fun write(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneInsert,
    ) {
        // An absent Optional2 leaves the key out entirely rather than sending null. Each name call
        // must be followed by exactly one value write, so the name and the write stay inside the
        // same Present check. Keys are emitted in the order of these statements, with absent
        // optionals skipped.
        if (value.symbolOverlays is Optional2.Present<*>) {
            writer.name("symbolOverlays")
            // The Present wrapper receives the Optional2 itself, not its unwrapped content. The
            // nested wrappers are applied around ClipInputAdapter3 from the inside out.
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    ScalarAdapters.list(
                        ScalarAdapters.nonNull(
                            ScalarAdapters.nullability(
                                ClipInputAdapter3,
                            )
                        )
                    )
                )
            ).write(
                writer,
                customScalarAdapters,
                value.symbolOverlays,
            )
        }
        // projectId, name, createdAt, orderPosition, logoEnabled, _partition, dynamicLength,
        // withSound and havePrefiledContent have no Present check. They are written on every call,
        // whatever the optional fields hold.
        writer.name("projectId")
        // This is written with its full package because the imported ScalarAdapters is
        // app.collab.model's. objectIdAdapter, dateAdapter and longAdapter belong to
        // app.graphql.ScalarAdapters.
        app.graphql.ScalarAdapters.objectIdAdapter.dispatch(
            writer,
            customScalarAdapters,
            value.projectId,
        )
        if (value.placeholderVideo is Optional2.Present<*>) {
            writer.name("placeholderVideo")
            ScalarAdapters.present(
                ScalarAdapters.nonNullStringAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.placeholderVideo,
            )
        }
        writer.name("name")
        ScalarAdapters.stringAdapter.dispatch(
            writer,
            customScalarAdapters,
            value.name,
        )
        writer.name("createdAt")
        app.graphql.ScalarAdapters.dateAdapter.dispatch(
            writer,
            customScalarAdapters,
            value.createdAt,
        )
        if (value.selectedTake is Optional2.Present<*>) {
            writer.name("selectedTake")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    ScalarAdapters.nullability(
                        VideoFileInputAdapter,
                    )
                )
            ).write(
                writer,
                customScalarAdapters,
                value.selectedTake,
            )
        }
        // placeholderVideoUrl and placeholderImageUrl are written as MediaSourceInputAdapter
        // objects. placeholderVideo and placeholderImage are plain strings.
        if (value.placeholderVideoUrl is Optional2.Present<*>) {
            writer.name("placeholderVideoUrl")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    ScalarAdapters.nullability(
                        MediaSourceInputAdapter,
                    )
                )
            ).write(
                writer,
                customScalarAdapters,
                value.placeholderVideoUrl,
            )
        }
        if (value.sceneDescription is Optional2.Present<*>) {
            writer.name("sceneDescription")
            ScalarAdapters.present(
                ScalarAdapters.nonNullStringAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.sceneDescription,
            )
        }
        writer.name("orderPosition")
        app.graphql.ScalarAdapters.longAdapter.dispatch(
            writer,
            customScalarAdapters,
            value.orderPosition,
        )
        if (value.title is Optional2.Present<*>) {
            writer.name("title")
            ScalarAdapters.present(
                ScalarAdapters.nonNullStringAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.title,
            )
        }
        if (value.duration is Optional2.Present<*>) {
            writer.name("duration")
            ScalarAdapters.present(
                ScalarAdapters.nonNullDoubleAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.duration,
            )
        }
        if (value.placeholderImage is Optional2.Present<*>) {
            writer.name("placeholderImage")
            ScalarAdapters.present(
                ScalarAdapters.nonNullStringAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.placeholderImage,
            )
        }
        if (value.textOverlays is Optional2.Present<*>) {
            writer.name("textOverlays")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    ScalarAdapters.list(
                        ScalarAdapters.nonNull(
                            ScalarAdapters.nullability(
                                TextOverlayInputAdapter,
                            )
                        )
                    )
                )
            ).write(
                writer,
                customScalarAdapters,
                value.textOverlays,
            )
        }
        if (value.lowerThirds is Optional2.Present<*>) {
            writer.name("lowerThirds")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    ScalarAdapters.list(
                        ScalarAdapters.nonNull(
                            ScalarAdapters.nullability(
                                TextInputAdapter,
                            )
                        )
                    )
                )
            ).write(
                writer,
                customScalarAdapters,
                value.lowerThirds,
            )
        }
        if (value.documentId is Optional2.Present<*>) {
            // The property is documentId but the wire key is "_id". Renaming the property leaves
            // the key unchanged; the key has to be edited here.
            writer.name("_id")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    app.graphql.ScalarAdapters.objectIdAdapter
                )
            ).write(
                writer,
                customScalarAdapters,
                value.documentId,
            )
        }
        if (value.muteBackgroundMusic is Optional2.Present<*>) {
            writer.name("muteBackgroundMusic")
            ScalarAdapters.present(
                ScalarAdapters.nonNullBooleanAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.muteBackgroundMusic,
            )
        }
        if (value.virtualBackground is Optional2.Present<*>) {
            writer.name("virtualBackground")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    ScalarAdapters.nullability(
                        VirtualBackgroundInputAdapter,
                    )
                )
            ).write(
                writer,
                customScalarAdapters,
                value.virtualBackground,
            )
        }
        // This uses the same qualified longAdapter as the required orderPosition, but only when
        // the value is present.
        if (value.backgroundBlurRadius is Optional2.Present<*>) {
            writer.name("backgroundBlurRadius")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    app.graphql.ScalarAdapters.longAdapter
                )
            ).write(
                writer,
                customScalarAdapters,
                value.backgroundBlurRadius,
            )
        }
        if (value.placeholderImageUrl is Optional2.Present<*>) {
            writer.name("placeholderImageUrl")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    ScalarAdapters.nullability(
                        MediaSourceInputAdapter,
                    )
                )
            ).write(
                writer,
                customScalarAdapters,
                value.placeholderImageUrl,
            )
        }
        // Unlike takes, gdprs and the overlay lists, bRoleScenes passes through no list adapter,
        // so it is written as a single BRoleSceneInputAdapter object.
        if (value.bRoleScenes is Optional2.Present<*>) {
            writer.name("bRoleScenes")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    ScalarAdapters.nullability(
                        BRoleSceneInputAdapter,
                    )
                )
            ).write(
                writer,
                customScalarAdapters,
                value.bRoleScenes,
            )
        }
        if (value.bRoleOffset is Optional2.Present<*>) {
            writer.name("bRoleOffset")
            ScalarAdapters.present(
                ScalarAdapters.nonNullDoubleAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.bRoleOffset,
            )
        }
        writer.name("logoEnabled")
        ScalarAdapters.booleanAdapter.dispatch(
            writer,
            customScalarAdapters,
            value.logoEnabled,
        )
        if (value.transition is Optional2.Present<*>) {
            writer.name("transition")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    ScalarAdapters.nullability(
                        TransitionInputAdapter,
                    )
                )
            ).write(
                writer,
                customScalarAdapters,
                value.transition,
            )
        }
        // The property partition is sent under the key "_partition", so the property and the key
        // do not rename together.
        writer.name("_partition")
        ScalarAdapters.stringAdapter.dispatch(
            writer,
            customScalarAdapters,
            value.partition,
        )
        // takes, gdprs and selectedTake all reuse VideoFileInputAdapter, so a change there alters
        // the output of all three keys.
        if (value.takes is Optional2.Present<*>) {
            writer.name("takes")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    ScalarAdapters.list(
                        ScalarAdapters.nonNull(
                            ScalarAdapters.nullability(
                                VideoFileInputAdapter,
                            )
                        )
                    )
                )
            ).write(
                writer,
                customScalarAdapters,
                value.takes,
            )
        }
        if (value.backgroundBlurEnabled is Optional2.Present<*>) {
            writer.name("backgroundBlurEnabled")
            ScalarAdapters.present(
                ScalarAdapters.nonNullBooleanAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.backgroundBlurEnabled,
            )
        }
        writer.name("dynamicLength")
        ScalarAdapters.booleanAdapter.dispatch(
            writer,
            customScalarAdapters,
            value.dynamicLength,
        )
        if (value.lut is Optional2.Present<*>) {
            writer.name("lut")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    ScalarAdapters.nullability(
                        LutInputAdapter,
                    )
                )
            ).write(
                writer,
                customScalarAdapters,
                value.lut,
            )
        }
        if (value.gdprs is Optional2.Present<*>) {
            writer.name("gdprs")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    ScalarAdapters.list(
                        ScalarAdapters.nonNull(
                            ScalarAdapters.nullability(
                                VideoFileInputAdapter,
                            )
                        )
                    )
                )
            ).write(
                writer,
                customScalarAdapters,
                value.gdprs,
            )
        }
        writer.name("withSound")
        ScalarAdapters.booleanAdapter.dispatch(
            writer,
            customScalarAdapters,
            value.withSound,
        )
        if (value.color is Optional2.Present<*>) {
            writer.name("color")
            ScalarAdapters.present(
                ScalarAdapters.nonNullStringAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.color,
            )
        }
        writer.name("havePrefiledContent")
        ScalarAdapters.booleanAdapter.dispatch(
            writer,
            customScalarAdapters,
            value.havePrefiledContent,
        )
    }
}
