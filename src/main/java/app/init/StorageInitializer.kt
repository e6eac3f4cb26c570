/*
 * Application initializer that has StorageFolders create or prepare its folders from the
 * Application at startup.
 */
package app.init

import app.init.api.ApplicationInitializer
import app.storage.StorageFolders
import blog.selmetec.android.Application

internal class StorageInitializer : ApplicationInitializer {

    override fun initialize(application: Application) {
        StorageFolders.initFolders(application)
    }
}
