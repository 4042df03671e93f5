/*
 * Playback starts in the constructor, which needs no call from outside: the view builds its own
 * MediaPlayer, registers itself as the completion listener, prepares synchronously and starts at
 * once. The caller only adds the view to a ViewGroup. At the end onCompletion releases the player,
 * detaches the view and signals the engine.
 */
package com.tencent.clover;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * An empty view that plays one audio file while it sits in the content frame. When playback
 * completes it leaves the frame and tells the engine through JNIFunc.playAudioEnd.
 */
public class AndroidAudio extends View implements MediaPlayer.OnCompletionListener {
	public AndroidAudio(Context context, String audioName) {
		super(context);
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(audioName);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires that the view was added to a ViewGroup, since getParent() is cast and used without
	 * a null check.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
		((ViewGroup) getParent()).removeView(this);
		JNIFunc.playAudioEnd();
	}
}
