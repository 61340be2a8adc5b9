package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import android.content.Context;
import android.os.Environment;

import com.solsatra.android.ANMP.GloftA9DM.GLUtils.SUtils;

import java.io.File;

public class AndroidUtils {
	/**
	 * The folder that holds the app's expansion (OBB) files: the context's OBB directory, or its
	 * standard place on shared storage when the context gives none.
	 */
	public static String RetrieveObbPath() {
		Context context = SUtils.getApplicationContext();
		File obbDir = context.getObbDir();
		if (obbDir == null)
			obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + context.getPackageName());
		return obbDir.getAbsolutePath();
	}
}
