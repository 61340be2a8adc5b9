/*
 * Declares an empty public class with no fields or methods.
 */
package com.solsatra.android.ANMP.GloftA9DM.iab.utils;

public class HTTP {
}
