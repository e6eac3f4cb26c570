package messaging

import blog.selmetec.android.service.fcm.FCMService

/**
 * Entry point of the service component that fills an FCMService's fields; FcmServiceBase calls it
 * once, from onCreate.
 */
interface FcmInjector {

    fun bindService(service: FCMService)
}
