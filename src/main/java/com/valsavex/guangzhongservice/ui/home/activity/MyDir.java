/*
 * Builds file locations on external storage: fixed folders under a bianjia directory, a
 * time-stamped JPEG name in the public pictures folder, and a recording path in the voice folder.
 * The create methods only build paths and return null when the storage holding them is not
 * mounted. Only getVoicePath and getPath create folders, and createVoiceUri does so through
 * getVoicePath.
 */
package com.valsavex.guangzhongservice.ui.home.activity;

import android.os.Environment;

import androidx.core.os.EnvironmentCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyDir {

	public static final String FILE_PATH = "com.valsavex.guangzhongservice.fileprovider";

    public static final String SD_HOME_DIR = Environment.getExternalStorageDirectory().getPath()+"/bianjia/";

	public static final String SD_TMP_DIR = SD_HOME_DIR + "Tmp/";

	public static final String SD_VOICE_DIR = SD_HOME_DIR + "vRecord/";

	public static final String SD_PDF_DIR = SD_HOME_DIR+"Pdf/";


	public static File createImageFile() {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		String imageFileName = String.format("JPEG_%s.jpg", timeStamp);

		File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

		File imageRoad = new File(storageDir,imageFileName);
		if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(imageRoad))) {
			return null ;
		}
		return imageRoad;
	}

	public static String createVoiceUri(String voiceFile) {
		File imageRoad = new File(getVoicePath(),voiceFile);
		if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(imageRoad))) {
			return null;
		}
		return imageRoad.getPath();
	}

	public static String getVoicePath(){
		File file = new File(SD_VOICE_DIR);
		file.mkdirs();
		return SD_VOICE_DIR;
	}

	public static String getPath(){
		File file = new File(SD_TMP_DIR);
		file.mkdirs();
		return SD_TMP_DIR;
	}
}
