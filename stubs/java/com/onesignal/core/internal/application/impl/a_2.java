// Stand-in for OneSignal's ApplicationService (OneSignal is served by no registry here).
package com.onesignal.core.internal.application.impl;

public class a_2 {
    /** Runs the runnable handed over for the current activity. */
    public static void a(a_2 service, Runnable runnable, a_2 self) {
        runnable.run();
    }
}
