/*
 * Exposes a PublishSubjectProvider instance through the SubjectHolder type by returning it
 * unchanged.
 */
package di2

import app.events5.PublishSubjectProvider
import app.events5.SubjectHolder

class MessagingModule {

    fun provideMessageReceiver(
        messageReceiveProvider: PublishSubjectProvider
    ): SubjectHolder {
        return messageReceiveProvider
    }
}
