/*
 * Closes the given input stream, if there is one, and then disconnects the installer's current
 * HTTP connection, if there is one.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import java.io.DataInputStream;

class StreamCloser
  implements Runnable
{
  StreamCloser(GameInstaller installer, DataInputStream stream)
  {
    this.installer = installer;
    this.stream = stream;
  }

  final GameInstaller installer;
  final DataInputStream stream;
  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public void run()
  {
    // Both steps share one try. If closing the stream throws, the disconnect is skipped and the
    // error is dropped.
    try {
      if (stream != null)
      {
        stream.close();
      }
      if (installer.httpConnection != null)
      {
        installer.httpConnection.disconnect();
      }
    }
    catch (Exception e) {
    }
  }
}
