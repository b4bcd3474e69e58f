// Stand-in for OneSignal's OneSignalImp (OneSignal is served by no registry here): remembers the context it was started with.
package com.onesignal.internal

import android.content.Context
import app.notify.NotificationSdk
import app.services.ServiceProvider

class OneSignalImp : NotificationSdk, ServiceProvider {
    var context: Context? = null

    override fun initWithContext(context: Context, appId: String?): Boolean {
        this.context = context.applicationContext
        return true
    }
}
