/*
 * Background thread that tries an HTTP connection to the given URL and records the outcome in the
 * static GameInstaller.isReached.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import java.net.HttpURLConnection;
import java.net.URL;

class ReachabilityChecker extends Thread
{
  ReachabilityChecker(GameInstaller installer, String url)
  {
    this.installer = installer;
    this.url = url;
  }

  final GameInstaller installer;
  final String url;
  public void run() {
    HttpURLConnection c = null;
    try {
      URL urlObj = new URL(this.url);
      c = (HttpURLConnection)urlObj.openConnection();
      c.connect();

      // Set to TRUE only after connect returns. A malformed URL or a failed connection lands in
      // the catch and stores FALSE instead.
      GameInstaller.isReached = Boolean.TRUE;
      if (c != null)
        c.disconnect();
    }
    catch (Exception e) {
      GameInstaller.isReached = Boolean.FALSE;
    }
  }
}
