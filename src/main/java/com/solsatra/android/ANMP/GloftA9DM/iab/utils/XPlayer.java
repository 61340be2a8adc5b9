/*
 * Holds process-wide static billing state: the last error code, a table mapping error codes to
 * string resources, two UMP values, an error-code string and the user credentials. The credentials
 * are set through the setGGIUID overloads or setUserCreds. It also holds the shared Device and
 * HTTP references. setLastErrorMessage stores a code, and getLastErrorMessageId later resolves
 * that code against errorMappings.
 */
package com.solsatra.android.ANMP.GloftA9DM.iab.utils;

import com.solsatra.android.ANMP.GloftA9DM.R;

public final class XPlayer {
  /**
   * Starts at 0 until setLastErrorMessage is called.
   */
  private static int lastErrorCode;
  public static String lastErrorCodeString = null;
  public static String umpMo1 = null;
  public static String umpMo2 = null;
  private static String lastErrorMessage = null;
  public static String userId = null;
  public static String ggiAppId = null;
  public static String userToken = null;
  public static String lastErrorDetails = "";
  public static long lastErrorTimestamp = 0L;
  public static String lastErrorSource = null;
  /**
   * Starts empty, so getLastErrorMessageId returns the generic failure resource until entries are
   * added.
   */
  public static Error[] errorMappings = new Error[0];
  static Device device;
  protected static HTTP http;

  public static Device getDevice()
  {
    return device;
  }

  public static class Error {
    private int code;
    private int messageId;
  }

  public static String getLastErrorMessage()
  {
    return "";
  }

  /**
   * Scans the table in order and the first entry whose code matches wins, so with duplicate codes
   * the later entries are never reached. Example: with lastErrorCode 5 and no entry coded 5, it
   * returns R.string.IAB_TRANSACTION_FAILED.
   */
  public static int getLastErrorMessageId()
  {
    for (int i = 0; i < errorMappings.length; i++) {
      if (lastErrorCode == errorMappings[i].code) {
        return errorMappings[i].messageId;
      }
    }
    return R.string.IAB_TRANSACTION_FAILED;
  }

  public static int getLastErrorCode()
  {
    return lastErrorCode;
  }

  /**
   * Returns the literal "ERROR" instead of null when nothing has been set; getUMPMO2 and
   * getLastErrorCodeString follow the same rule.
   */
  public static String getUMPMO1() {
    return umpMo1 != null ? umpMo1 : "ERROR";
  }

  public static String getUMPMO2() {
    return umpMo2 != null ? umpMo2 : "ERROR";
  }

  public static String getLastErrorCodeString() {
    return lastErrorCodeString != null ? lastErrorCodeString : "ERROR";
  }

  public static void setGGIUID(String ggiAppId, String ggiUID)
  {
    userId = ggiUID;
    XPlayer.ggiAppId = ggiAppId;
  }

  public static void setGGIUID(String ggiAppId, String ggiUID, String userToken) {
    userId = ggiUID;
    XPlayer.ggiAppId = ggiAppId;
    XPlayer.userToken = userToken;
  }

  /**
   * Unlike the setGGIUID overloads, this overwrites ggiAppId with a fixed literal rather than a
   * caller value.
   */
  public static void setUserCreds(String userId, String userToken) {
    XPlayer.userId = userId;
    ggiAppId = "YOUR_GGI_APP_ID";
    XPlayer.userToken = userToken;
  }

  /**
   * Stores only the code. No message text is kept, and getLastErrorMessage returns an empty string
   * regardless.
   */
  public static void setLastErrorMessage(int errorCode)
  {
    lastErrorCode = errorCode;
  }

  public static HTTP getWHTTP()
  {
    return http;
  }
}
