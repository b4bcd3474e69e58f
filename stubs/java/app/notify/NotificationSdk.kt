// Stand-in for OneSignal's internal IOneSignal (OneSignal is served by no registry here).
package app.notify

import android.content.Context

interface NotificationSdk {
    fun initWithContext(context: Context, appId: String?): Boolean
}
