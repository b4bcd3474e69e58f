/*
 * Builds one notification SDK lazily through InternalServiceFactory and shares it between the
 * service-provider cast and initialization.
 */
package app.notify

import android.content.Context
import app.services.ServiceProvider

object OneSignalServices {
    private val services: Lazy<NotificationSdk> = lazy(InternalServiceFactory)

    fun getServiceProvider(): ServiceProvider {
        return (services.value as ServiceProvider)
    }

    fun initialize(context: Context): Boolean {
        return services.value.initWithContext(context, null)
    }
}
