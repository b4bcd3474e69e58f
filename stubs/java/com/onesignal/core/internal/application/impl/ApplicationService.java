// Stand-in for OneSignal's ApplicationService (OneSignal is served by no registry here).
package com.onesignal.core.internal.application.impl;

public class ApplicationService {
    /** Runs the runnable handed over for the current activity. */
    public static void runForActivity(ApplicationService service, Runnable runnable, ApplicationService self) {
        runnable.run();
    }
}
