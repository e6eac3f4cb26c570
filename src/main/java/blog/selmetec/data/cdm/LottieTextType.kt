/*
 * Two text target kinds; TeldeDexTextModel parcels them by constant name.
 */
package blog.selmetec.data.cdm

enum class LottieTextType {
    ASSET, LAYER
}
