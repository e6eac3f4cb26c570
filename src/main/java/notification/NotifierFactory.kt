/*
 * Returns the given InAppNotificationView unchanged, typed as its InAppNotifier interface.
 */
package notification

class NotifierFactory {
    fun createNotifier(inAppNotification: InAppNotificationView): InAppNotifier {
        return inAppNotification
    }
}
