/*
 * onPluginStart sets up the tracker with the application context and keeps the activity that the
 * later hooks pass to it. Stop is reported after the native side pauses and start after it
 * resumes, so the reported session follows the native pause and resume cycle. onPluginStart has to
 * run first, or those reports receive a null activity.
 */
package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftA9DM.FrameworkApplication;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.PluginSystem.Plugin;
import com.solsatra.android.ANMP.GloftA9DM.utils.GoogleAnalyticsTracker;

/**
 * Initializes the GoogleAnalyticsTracker and reports activity start and stop to it
 */
public class GoogleAnalyticsTrackerPlugin implements Plugin {
    /**
     * Null until onPluginStart stores it.
     */
    private Activity activity = null;

    public GoogleAnalyticsTrackerPlugin() {};

    @Override
    public void onPluginStart(Activity activity, ViewGroup contentRoot) {
        this.activity = activity;
        // Init takes the application context, while the stop and start reports take this activity.
        GoogleAnalyticsTracker.Init(FrameworkApplication.getContext());
    }

    @Override
    public void onPreNativePause() {}
    @Override
    public void onPostNativePause() {
        GoogleAnalyticsTracker.activityStop(this.activity);
    }
    @Override
    public void onPreNativeResume() {}
    @Override
    public void onPostNativeResume() {
        GoogleAnalyticsTracker.activityStart(this.activity);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
