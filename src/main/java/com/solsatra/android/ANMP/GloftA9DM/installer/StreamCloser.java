package com.solsatra.android.ANMP.GloftA9DM.installer;

import java.io.DataInputStream;

class StreamCloser
  implements Runnable
{
  StreamCloser(GameInstaller this$0, DataInputStream s)
  {
    installer = this$0;
    stream = s;
  }

  final GameInstaller installer;
  final DataInputStream stream;
  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public void run()
  {
    // Either may be null. An exception while closing the stream skips the disconnect. All errors
    // are ignored.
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
