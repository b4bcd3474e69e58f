// Stand-in for OneSignal's IServiceProvider (OneSignal is served by no registry here).
package app.services

/**
 * Declares no members, unlike OneSignal's service provider.
 */
interface ServiceProvider
