package com.android.misoundrecorder;

import com.media.bestrecorder.audiorecorder.wav.RecordServiceWAV;

// The recorder's shared state (the recording itself runs in RecordServiceWAV).
public class RecorderService {

	// Folder of the app on a second external volume, null when there is none
	public static String pathExtSDCard = null;
	// Folder picked last in the settings
	public static String pathLocationTemp = null;

	private static boolean recording = false;

	public static boolean isRecording() {
		return recording;
	}

	public static void setRecording(boolean value) {
		recording = value;
	}

	// The file being recorded (or recorded last)
	public static String getFilePath() {
		return RecordServiceWAV.getFileName();
	}
}
