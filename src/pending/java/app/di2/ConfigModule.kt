package app.di2

import dagger.Module
import dagger.Provides
import sellelor.b_2
import io.realm.kotlin.mongodb.App
import io.realm.kotlin.mongodb.AppConfiguration

@Module
class ConfigModule {
    @Provides
    fun provideAppConfiguration(realmAppId: String): AppConfiguration {
        // Key passed along with the app id; the "app.realm.key" system property sets it, with the
        // built-in key as its default
        val key = System.getProperty("app.realm.key", "9528ae31291506461843e7b8226c4c7e5657e0db614ba26700")

        // The app id is injected, so the graph must bind a String for it.
        return b_2.a(realmAppId, key)
    }

    @Provides
    fun provideAppRepository(appConfiguration: AppConfiguration): App {
        // Built from the configuration provided above.
        val realmApp = App.create(appConfiguration)

        return realmApp
    }
}
