package com.quatetro.countryoutline;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;

/**
 * One short sound from the assets, played through its own SoundPool on the music stream, which is
 * the stream whose volume the activities' keys control.
 */
public class Sound {

	SoundPool pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	int soundId;

	public Sound(Context context, String asset) {
		try {
			AssetFileDescriptor fd = context.getAssets().openFd(asset);
			soundId = pool.load(fd, 1);
			fd.close();
		} catch (IOException e) {
			Log.w("country", "sound " + asset + " not loaded", e);
		}
	}

	public void play() {
		pool.play(soundId, 1f, 1f, 1, 0, 1f);
	}
}
