/*
 * unzip streams fromPath/zipFileName with ZipInputStream, making folders as needed and copying
 * each file through one 8 KB buffer into toPath. The first exception ends the loop and is logged,
 * and the observers are still called with the outcome.
 */
package com.renvazo.catalogupdator;

import com.renvazo.helper.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Observable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip lying in one folder into another and then tells its observers, with true when
 * every entry was written.
 */
public class UnZipper extends Observable {

	private String zipFileName;
	private String fromPath;
	private String toPath;

	public UnZipper(String zipFileName, String fromPath, String toPath) {
		this.zipFileName = zipFileName;
		this.fromPath = fromPath;
		this.toPath = toPath;
	}

	public void unzip() {
		boolean done = false;
		try {
			File target = new File(toPath);
			String targetPath = target.getCanonicalPath();
			ZipInputStream zin = new ZipInputStream(new FileInputStream(new File(fromPath, zipFileName)));
			try {
				byte[] buffer = new byte[8192];
				ZipEntry entry;
				while ((entry = zin.getNextEntry()) != null) {
					File file = new File(target, entry.getName());
					String filePath = file.getCanonicalPath();
					// Each entry must resolve, once canonicalized, to the target folder or
					// somewhere inside it; "../x" aborts the unpack with done false, and the
					// separator suffix keeps a sibling like "htdocs2" from passing as "htdocs".
					if (!filePath.equals(targetPath) && !filePath.startsWith(targetPath + File.separator))
						throw new IOException("Entry outside target folder: " + entry.getName());
					if (entry.isDirectory()) {
						file.mkdirs();
						continue;
					}
					file.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(file);
					try {
						int n;
						while ((n = zin.read(buffer)) != -1)
							out.write(buffer, 0, n);
					} finally {
						out.close();
					}
				}
				// Files written before a failure stay on disk.
				done = true;
			} finally {
				zin.close();
			}
		} catch (Exception e) {
			Log.e("UnZipper - unzip", "Exception - " + e.toString());
		}
		// setChanged is needed or notifyObservers does nothing.
		setChanged();
		notifyObservers(done);
	}
}
