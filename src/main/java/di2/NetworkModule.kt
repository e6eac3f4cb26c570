/*
 * Binds three concrete classes to interface types by returning each argument unchanged.
 * DownloadRepository is exposed as DownloadService, SessionTokenRefresher as ConnectivityObserver,
 * and LogoutUseCase as UnauthorizedHandler.
 */
package di2

import app.download.DownloadRepository
import app.download.DownloadService
import app.download.auth.ConnectivityObserver
import app.download.auth.SessionTokenRefresher
import app.download.auth.UnauthorizedHandler
import app.logout.LogoutUseCase

class NetworkModule {

    fun provideDownloadWithProgress(downloadWithProgress: DownloadRepository): DownloadService {
        return downloadWithProgress
    }

    fun provideSessionRefresher(refreshSession: SessionTokenRefresher): ConnectivityObserver {
        return refreshSession
    }

    fun provideUnauthorizedHandler(unauthorizedHandler: LogoutUseCase): UnauthorizedHandler {
        return unauthorizedHandler
    }
}
