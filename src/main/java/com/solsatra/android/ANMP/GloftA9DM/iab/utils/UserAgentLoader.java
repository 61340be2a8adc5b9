/*
 * Reads the default user-agent string of a freshly built WebView into Device.userAgent. If
 * creating the WebView or reading its settings throws, it stores a fixed fallback string instead.
 */
package com.solsatra.android.ANMP.GloftA9DM.iab.utils;

import android.webkit.WebView;

import com.solsatra.android.ANMP.GloftA9DM.GLUtils.SUtils;

final class UserAgentLoader
  implements Runnable
{
  public void run()
  {
    try
    {
      Device.webView = new WebView(SUtils.getApplicationContext());
      Device.userAgent = Device.webView.getSettings().getUserAgentString();
      // The WebView is only needed to read its settings, so the reference is dropped straight
      // after.
      Device.webView = null;
    }
    catch (Exception e) {
      Device.userAgent = "GL_EMU_001";
    }
  }
}
