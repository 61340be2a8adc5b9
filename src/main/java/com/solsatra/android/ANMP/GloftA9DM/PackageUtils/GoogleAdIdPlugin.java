/*
 * Refreshes the Google advertising ID each time the native side is about to resume, and does
 * nothing in the other lifecycle hooks.
 */
package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftA9DM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.PluginSystem.Plugin;

public class GoogleAdIdPlugin implements Plugin {

    public GoogleAdIdPlugin() {};

    @Override
    public void onPluginStart(Activity activity, ViewGroup contentRoot) {}

    @Override
    public void onPreNativePause() {}
    @Override
    public void onPostNativePause() {}
    @Override
    public void onPreNativeResume() {
        // The reset comes first, so each resume runs initGoogleAdId only after the stored status
        // has been cleared.
        Device.resetGoogleAdIdStatus();
        Device.initGoogleAdId();
    }
    @Override
    public void onPostNativeResume() {}

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
