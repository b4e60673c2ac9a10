package unnamed;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

import com.media.bestrecorder.audiorecorder.FilePlayActivity;

import java.io.IOException;

// The app's one audio player, over MediaPlayer. FilePlayActivity drives it through current.
public class AudioPlayer {

	public static AudioPlayer current = new AudioPlayer();

	private MediaPlayer player;
	private float speed = 1f;

	// Throws when the file can't be played; the player it held before is released either way.
	public void play(String path, float speed) throws IOException {
		release();
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
		} catch (IOException | RuntimeException e) {
			mediaPlayer.release();
			throw e;
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// case 0: playback finished
				FilePlayActivity.sendArgMessage(0, 0);
			}
		});
		player = mediaPlayer;
		this.speed = speed;
		player.start();
		applySpeed();
	}

	public void pause() {
		if (isPlaying()) {
			player.pause();
		}
	}

	public void resume() {
		if (player != null) {
			player.start();
			applySpeed();
		}
	}

	// Halts and rewinds; the file stays loaded, so seekTo and resume go on working.
	public void stop() {
		if (player != null) {
			pause();
			player.seekTo(0);
		}
	}

	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	public void seekTo(int millis) {
		if (player != null) {
			player.seekTo(millis);
		}
	}

	public int getPosition() {
		return player == null ? 0 : player.getCurrentPosition();
	}

	public int getDuration() {
		return player == null ? 0 : player.getDuration();
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	// Kept for the next start when paused: a speed set on a paused player would start it.
	public void setSpeed(float speed) {
		this.speed = speed;
		if (isPlaying()) {
			applySpeed();
		}
	}

	private void applySpeed() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
		}
	}
}
