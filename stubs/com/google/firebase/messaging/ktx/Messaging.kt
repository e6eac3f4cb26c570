// Stand-in for com.google.firebase:firebase-messaging-ktx (not served by any registry): the Kotlin
// accessor for the stand-in FirebaseMessaging. Only the member the app calls.
package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

/** The FirebaseMessaging instance of the default app. */
val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()
