/*
 * Stand-in for the Dalvenia back end, a remote server that cannot be had here.
 */
package com.dalvenia.admin.standin;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Starts the stand-in back end before the first test of a run and stops it after the last.
 */
public class StandInSession implements LauncherSessionListener {
    private StandInBackEnd backEnd;

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            backEnd = StandInBackEnd.startOnConfiguredPort();
        } catch (Exception e) {
            throw new IllegalStateException("The stand-in back end did not start", e);
        }
    }

    @Override
    public void launcherSessionClosed(LauncherSession session) {
        try {
            backEnd.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
