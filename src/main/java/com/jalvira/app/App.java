package com.jalvira.app;

import android.app.Application;

import app.network.ServerConfig;

/** Gives ServerConfig the context it reads the server URL through. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so ServerConfig has its context from the
        // start.
        ServerConfig.context = this;
    }
}
