package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import com.solsatra.android.ANMP.GloftA9DM.GLUtils.SUtils;

public class AndroidUtils {
	/** The folder that holds the app's expansion (OBB) files. */
	public static String RetrieveObbPath() {
		return SUtils.getApplicationContext().getObbDir().getAbsolutePath();
	}
}
