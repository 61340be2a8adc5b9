package com.solsatra.android.ANMP.GloftA9DM.installer.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * One file of the game's data being downloaded: its bytes go to a temporary file beside it, which
 * takes the file's name only once it has the file's whole size.
 */
public class DownloadComponent {
	public final String name;
	public final long size;
	final File target;
	final File part;
	private OutputStream out = null;

	public DownloadComponent(File folder, String name, long size) {
		this.name = name;
		this.size = size;
		this.target = new File(folder, name);
		this.part = new File(folder, name + ".part");
	}

	public void write(byte[] buffer, int offset, int length) throws IOException {
		if (out == null)
			out = new FileOutputStream(part);
		out.write(buffer, offset, length);
	}

	/** Closes the temporary file. */
	public void finishDownload() {
		try {
			if (out != null)
				out.close();
		} catch (IOException e) {
		}
		out = null;
	}

	/** Whether the temporary file has the file's whole size. */
	public boolean isComplete() {
		return part.length() == size;
	}

	/** Gives a complete temporary file the file's name; drops one of another size. */
	public void finish() {
		if (!isComplete() || !part.renameTo(target))
			part.delete();
	}

	/** Drops what was downloaded. */
	public void discard() {
		finishDownload();
		part.delete();
	}
}
