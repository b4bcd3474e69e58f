package app.notify

/**
 * Each call creates a new OneSignalImp, which is returned as a NotificationSdk.
 */
object InternalServiceFactory : () -> NotificationSdk {
    override fun invoke(): NotificationSdk {
        return com.onesignal.internal.OneSignalImp()
    }
}
