/*
 * Stores card artwork as PNG files in an app-private directory and loads it back, falling back to
 * bundled drawables when no usable file exists. The directory name and the file-name prefixes are
 * produced at run time by decodeString from the encodedData table, and saving, listing, loading
 * and deleting all resolve the same directory that way. Lookups take the first file whose name
 * starts with a prefix, so a name from getCardArtFileName is one the loaders will find. A
 * preference flag is set true after a save and false on each deletion, and the static fromFile
 * records where loadCardArt's last result came from.
 */
package com.pelvinex.checkout.vco.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

import com.pelvinex.checkout.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CardArtCache {

	/**
	 * True if artwork came from a file, false if it came from other sources. 
	 */
	private static boolean fromFile;
	
	/**
	 * Shared by every decodeString call; its entries also supply the length and offset arguments
	 * that callers pass in.
	 */
	private final static byte[] encodedData = initEncodedData();
	/**
	 * Counters rewritten on each decodeString and loadCardArt call. In loadCardArt their parity
	 * picks one of two branches, and both branches apply the same aspect test.
	 */
	private static int stateIndex = 0;
	private static int stateSeed = 1;

	// Decodes a string from the encodedData table
	private static String decodeString(int position, short length, short offset) {
		// Produces length + 4 bytes. The first byte is 118 - offset, and each following byte is
		// the previous one minus a table byte plus 22, reading the table from index 44 - position
		// onward. Bytes become chars with a zero high byte, so each byte maps to one Latin-1
		// character.
		final int stringLen = length + 4;
		final byte[] encoded = encodedData;
		final byte[] decoded = new byte[stringLen];
		final int endIdx = stringLen - 1;
		int counter = 44 - position;
		int key = 118 - offset;
		int currIdx = 0;
		while (true) {
			decoded[currIdx] = (byte) key;
			if (currIdx == endIdx) break;
			currIdx++;
			byte b = encoded[counter];
			int step = stateIndex + 67;
			stateSeed = step % 128;
			if (step % 2 == 0) {
			}
			key = key - b + 22;
			counter++;
		}
		return new String(decoded, 0);
	}

	/**
	 * Determines whether the current artwork came from a file or another source.
	 * 
	 */
	public static boolean getFromFile() {
		return fromFile;
	}

	/**
	 * Creates a default card art.
	 * 
	 */
	private static Drawable defaultCardArt(Context context, String cardArtId) {
		// cardArtId must not be null, because equals is called on it. "NEUTRAL" selects the
		// neutral button background, and any other value selects the standard one.
		Drawable  defaultArt = cardArtId.equals("NEUTRAL") ?
				ResourcesCompat.getDrawable(context.getResources(), R.drawable.com_pelvinex_checkout_button_backround_left_neutral, null):
				ResourcesCompat.getDrawable(context.getResources(), R.drawable.com_pelvinex_checkout_button_backround_left, null);
		return defaultArt;
	}

	/**
	 * Saves card art.
	 * 
	 */
	public static void saveCardArt(Context context, Bitmap artworkImage, String cardArtFileName) {
		ContextWrapper contextWrapper = new ContextWrapper(context);
		File directory = contextWrapper.getDir(decodeString(7, (byte) encodedData[4], (byte) encodedData[19]).intern(), Context.MODE_PRIVATE);

		File imageFile = new File(directory, cardArtFileName);

		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(imageFile);
			
			new StringBuilder("Saving dynamic checkout button image to:").append(imageFile);

			artworkImage.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

			fileOutputStream.close();

			// Reached only when compress and close did not throw; on any exception the flag is
			// skipped and the exception is swallowed.
			PreferenceStore.getInstance().putBoolean("vco_dynamic_card_art", true);

		} catch (Exception e) {
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Loads the card art.
	 * 
	 */
	public static Drawable loadCardArt(Context context, String cardArtId) {
		Drawable drawable = null;
		
		try {
			//If not able to fetch from cache then fallback to default art
			byte prefixByte = (byte) encodedData[19];
			// A missing file or one that does not decode yields null here, and that falls through
			// to the default art below.
			drawable = loadCachedBitmap(context, decodeString(prefixByte, (byte) (prefixByte >>> 1), (byte) encodedData[0]).intern());
			boolean hasCachedArt = ((drawable != null));
			switch (hasCachedArt ? 1 : 0) {
			case( 1):
				int step = stateSeed + 7;
				stateIndex = step % 128;
				// Cached art that is taller than wide is discarded
				if ((step % 2) == 0) {
					// Art taller than wide is rejected: its files are deleted and the default is
					// returned. For example, 100 wide by 160 high is dropped, while 160 by 100 is
					// kept, and square art is kept too.
					switch (drawable.getIntrinsicHeight() <= drawable.getIntrinsicWidth() ? 48 : 91) {
					case( 48):
						fromFile = true;
						return drawable;
					default:
						int nextStep = stateIndex + 85;
						stateSeed = nextStep % 128;
						if ((nextStep % 2) != 0) {
						}

						byte deletePrefixByte = (byte) encodedData[19];
						deleteCardArtFiles(context, (decodeString(deletePrefixByte, (byte) (deletePrefixByte >>> 1), (byte) encodedData[0]).intern()));
						drawable = null;
					}
				} else {     
					switch (drawable.getIntrinsicHeight() <= drawable.getIntrinsicWidth() ? 0 : 1) {
					default:
						break;
					case 0:
						fromFile = true;
						return drawable;
					} 

					byte deletePrefixByte = (byte) encodedData[19];
					deleteCardArtFiles(context, (decodeString(deletePrefixByte, (byte) (deletePrefixByte >>> 1), (byte) encodedData[0]).intern()));
					drawable = null;
				}
			}

			// Reached when no cached art exists or it was just discarded, so fromFile ends false
			// and the default art is returned.
			fromFile = !(drawable == null);
			return (drawable == null) ? defaultCardArt(context, cardArtId) : drawable;
		}
		catch (FileNotFoundException e)
		{
			fromFile = false;
			return defaultCardArt(context, cardArtId);
		}
		catch (IOException e)
		{
			fromFile = false;
			return defaultCardArt(context, cardArtId);
		}
	}

	/**
	 * Unlike loadCardArt, this applies no aspect check, leaves fromFile and the cached files
	 * untouched, and falls back to a separate default card image.
	 */
	public static Drawable loadCardArtOrDefault(Context context) {
		// Try to load the cached image. If that fails, load the default one.
		Drawable drawable = null;
		try
		{
			byte b = (byte) encodedData[19];
			drawable = loadCachedBitmap(context, decodeString(b, (byte) (b >>> 1), (byte) encodedData[0]).intern());
			drawable = (drawable == null) ? ResourcesCompat.getDrawable(context.getResources(), R.drawable.com_pelvinex_checkout_card_art_default, null) : drawable;
		}
		catch (FileNotFoundException e)
		{
			drawable = context.getResources().getDrawable(R.drawable.com_pelvinex_checkout_card_art_default);
		} catch (IOException e) {
			drawable = context.getResources().getDrawable(R.drawable.com_pelvinex_checkout_card_art_default);
		}
		return drawable;
	}

	/**
	 * Loads the cached bitmap which got previously stored.
	 * 
	 */
	private static BitmapDrawable loadCachedBitmap(Context context, String fileName) throws FileNotFoundException, IOException  {
		BitmapDrawable drawable = null;
		// Returns null when the directory cannot be listed, no name matches, or the matched file
		// does not decode to a bitmap.
		File[] cachedFileList = listCardArtFiles(context);

		if (cachedFileList != null) {
			for (File file : cachedFileList) {

				String cachedImageFileName = file.getName();

				if (cachedImageFileName.startsWith(fileName)) {
					FileInputStream fileInputStream = null;
					Bitmap bitmap = null;

					try {
						fileInputStream = new FileInputStream(file);

						bitmap = BitmapFactory.decodeStream(fileInputStream);
					}
					catch (FileNotFoundException fe) {
						throw new FileNotFoundException(fileName + " not found");
					}

					if (bitmap != null) {
						drawable = new BitmapDrawable(context.getResources(), bitmap);
					}

					try {
						fileInputStream.close();
					} catch (IOException e) {
						throw new IOException("IOException load image");
					}
					// Only the first matching file is read, in whatever order listFiles returns
					// the files.
					break;
				}
			}
		}

		return drawable;
	}

	public static void clearCardArt(Context context) {	
		//Clear Cache Card Art
		deleteCardArtFiles(context, decodeString((byte) encodedData[27], (byte) encodedData[10], (byte) encodedData[19]).intern());
	}

	/**
	 * Clears cached card art whose file name starts with the same prefix as getCardArtFileName().
	 */
	public static void clearCachedCardArt(Context context) {	
		//Clear Cache Card Art
		byte b = (byte) encodedData[19];
		deleteCardArtFiles(context, (decodeString(b, (byte) (b >>> 1), (byte) encodedData[0]).intern()));
	}

	/**
	 * Deletes card art files.
	 * 
	 */
	private static void deleteCardArtFiles(Context context, String fileNamePrefix) {
		File[] cachedFileList = listCardArtFiles(context);
		if (cachedFileList != null) {
			for (File file : cachedFileList) {

				String cachedImageFileName = file.getName();

				if (cachedImageFileName.startsWith(fileNamePrefix)) {
					file.delete();
					// Each matching file clears the flag; when nothing matches, the flag is left
					// unchanged.
					PreferenceStore.getInstance().putBoolean("vco_dynamic_card_art", false);
				}
			}
		}
	}

	/**
	 * Lists all card art files.
	 * 
	 */
	private static File[] listCardArtFiles(Context context) {
		ContextWrapper contextWrapper = new ContextWrapper(context);
		File directory =contextWrapper.getDir(decodeString(7, (byte) encodedData[4], (byte) encodedData[19]).intern(), Context.MODE_PRIVATE);
		// listFiles gives null if the directory cannot be read, and both callers check for that
		// before iterating.
		return directory.listFiles();
	}

	/**
	 * Gets the file name of the stored cardArt
	 */
	public static String getCardArtFileName() {
		byte b = (byte) encodedData[19];
		// The prefix is the same one that loadCachedBitmap matches with startsWith, so a file
		// saved under this name is found on the next load.
		return (decodeString(b, (byte) (b >>> 1), (byte) encodedData[0]).intern())
				.concat(decodeString((byte) encodedData[0], (byte) encodedData[0], (byte) (encodedData[0] | 72)).intern());
	}

	
	private static byte[] initEncodedData() {

		return new byte[]{ 0, -14, 107, -93, 4, 24, 21, 27, 24, 36, 18, 17, 25, 24, 14, 18, 16, 23, 43, 19, 3, 23, 22, 27, 23, 35, 12, 
				40, 24, 18, 24, 5, 36, 27, 20, 5, 20, 17, 25, 24, 14, 18, 16, 23, 
				-44, 24, 29 };
	}
}
