/*
 * Reads an animation JSON file, lists the texts held in text layers under "assets" and under the
 * top-level "layers", and writes a replacement text back by position. parseJsonFile yields the
 * object, or an empty one when the file is missing, empty or unparsable, with "chars" removed.
 * collectTextModels gives each text an index within its type. replaceText takes that type and
 * index to locate a layer again and edits the same JsonObject in place.
 */
package app.media

import blog.selmetec.data.cdm.LottieTextType
import blog.selmetec.data.cdm.TeldeDexTextModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import files.FileUtils
import java.io.File

object LottieTextEditor {
    /**
     * Parses the whole file with Gson only as a test. Any throwable, including malformed JSON,
     * makes the file invalid.
     */
    private fun isValidJsonFile(file: File): Boolean {
        return file.exists() && file.length() > 0 && try {
            Gson().fromJson(FileUtils.readText(file), Any::class.java); true
        } catch(ex: Throwable) {
            false
        }
    }

    /**
     * Writes into the first keyframe's style object at d.k[0].s.t and throws if any step of that
     * path is absent.
     */
    private fun setText(textData: JsonObject, text: String) {
        textData.getAsJsonObject("d").getAsJsonArray("k")[0].asJsonObject.getAsJsonObject("s").addProperty("t", text);
    }

    /**
     * Follows the same path that setText writes, but returns null at any missing step instead of
     * throwing.
     */
    private fun findText(layer: JsonObject?): String? {
        return layer?.getAsJsonObject("t")?.getAsJsonObject("d")?.getAsJsonArray("k")?.get(0)?.asJsonObject?.getAsJsonObject("s")?.get("t")?.asString
    }

    private fun <T> Sequence<T>?.toListOrEmpty(): List<T> {
        return (if(this == null) { emptySequence<T>() } else this).toList();
    }

    /**
     * The index counts only layers that carry a "t" key, taken either from every asset's layers
     * flattened in order or from the top-level layers. An out-of-range index leaves the JSON
     * unchanged, and the same object is returned.
     */
    fun replaceText(json: JsonObject, index: Int, text: String, lottieTextType: LottieTextType): JsonObject {

        if(lottieTextType == LottieTextType.ASSET) {
            json.getAsJsonArray("assets")?.asSequence()?.filterNotNull()?.map { it.asJsonObject?.getAsJsonArray("layers") }
                ?.filterNotNull()?.flatten()?.filterNotNull()?.map { it.asJsonObject }?.filterNotNull()?.filter { it.has("t") }
                ?.toListOrEmpty()?.getOrNull(index)?.getAsJsonObject("t")?.apply {
                    setText(this, text)
                }
        }

        if(lottieTextType == LottieTextType.LAYER) {
            json.getAsJsonArray("layers")?.asSequence()?.filterNotNull()
                ?.map { it.asJsonObject }?.filterNotNull()
                ?.filter { it.has("t") }
                ?.toListOrEmpty()?.getOrNull(index)?.getAsJsonObject("t")?.apply {
                    setText(this, text)
                }
        }

        return json
    }

    /**
     * Never throws for missing, zero-length or unparsable files and returns an empty JsonObject
     * for them. A parsed result has its "chars" entry removed.
     */
    fun parseJsonFile(file: File): JsonObject {
        if(isValidJsonFile(file)) {
            return JsonParser().parse(FileUtils.readText(file)).asJsonObject.apply {
                if(has("chars")) {
                    remove("chars")
                }
            }
        }
        return JsonObject()
    }

    /**
     * The index restarts at 0 for each type while the id runs on. For example, two asset texts and
     * one layer text give ids 1, 2, 3 with indices 0, 1, 0.
     */
    fun collectTextModels(file: JsonObject): List<TeldeDexTextModel> {
        // ids keep counting from the asset texts on through the layer texts
        var id = 0
        return file.getAsJsonArray("assets")?.asSequence()?.map { it.asJsonObject?.getAsJsonArray("layers") }
            ?.filterNotNull()?.flatten()?.map { it?.asJsonObject }?.map { findText(it) }
            ?.filterNotNull().toListOrEmpty().mapIndexed { index, text ->
                TeldeDexTextModel(++id, index, text, LottieTextType.ASSET)
            }.plus(
            file.getAsJsonArray("layers")?.asSequence()?.map { it?.asJsonObject }
                ?.map { findText(it) }?.filterNotNull().toListOrEmpty().mapIndexed { index, text ->
                TeldeDexTextModel(++id, index, text, LottieTextType.LAYER)
            })
    }
}
