package app.ui

import java.util.Locale

/** Internal mapping of supported languages */
sealed class Languages {
    companion object {

        /** Update this to reflect supported languages to the app */
        private val supportedLanguages = listOf(
            "en",
            "de",
        )

        /** Language to use when user default locale is not supported */
        private val defaultLanguage = "en"

        /** Language of the system's default locale, if supported */
        val currentLanguage: String
            get() {
                // Read on each call, so locale changes are picked up; any German region yields
                // "de".
                val language = Locale.getDefault().language
                return if (language in supportedLanguages) language else defaultLanguage
            }


    }
}
