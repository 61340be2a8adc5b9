/*
 * Records timestamps in a list that alternates between two kinds of entry. On every other call,
 * the last stored value is replaced by the time elapsed since it.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import java.util.HashMap;
import java.util.Vector;

class TimePass
{
  public Vector<Long> timestamps = new Vector<Long>();
  private boolean expectingEnd;
  public static boolean timingEnabled = false;
  public static HashMap<String, String> timeCache;

  public TimePass(Long startTime) {
    this.timestamps.add(startTime);
    this.expectingEnd = false;
  }

  /**
   * Example: new TimePass(100) then recordTime(130) leaves [30]. recordTime(200) appends, giving
   * [30, 200]. recordTime(250) then gives [30, 50].
   */
  public void recordTime(Long newTimestamp) {
    if (!this.expectingEnd) {
      long lastTime = this.timestamps.lastElement().longValue();
      this.timestamps.remove(this.timestamps.size() - 1);
      this.timestamps.add(Long.valueOf(newTimestamp.longValue() - lastTime));
      this.expectingEnd = true;
    } else {
      this.timestamps.add(newTimestamp);
      this.expectingEnd = false;
    }
  }
}
