// Stand-in for OneSignal's INotificationOpenedProcessorHMS (OneSignal is served by no registry here).
package app.notifications

import android.app.Activity
import android.content.Intent

interface NotificationHandler {
    suspend fun handleHMSNotificationOpenIntent(activity: Activity, intent: Intent?)
}
