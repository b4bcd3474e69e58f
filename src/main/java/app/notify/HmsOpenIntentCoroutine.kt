/*
 * Suspending wrapper that passes an HMS notification-open intent and its activity on to the
 * handler.
 */
package app.notify

import android.content.Intent
import app.notifications.NotificationHandler
import com.onesignal.NotificationOpenedActivityHMS

suspend fun openHmsIntent(handler: NotificationHandler, activity: NotificationOpenedActivityHMS, intent: Intent) {
    handler.handleHMSNotificationOpenIntent(activity, intent)
}
