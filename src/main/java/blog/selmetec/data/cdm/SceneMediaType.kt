/*
 * Media source kinds, each holding its lowercase string in value.
 */
package blog.selmetec.data.cdm

enum class SceneMediaType(val value: String) {
    URL("url"),
    OBJECT("object")
}
