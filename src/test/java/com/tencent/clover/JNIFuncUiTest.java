/*
 * Tests of JNIFunc calls that act through the activity: opening a URL, the clipboard round trip,
 * audio playback through an AndroidAudio view in the content frame, and push registration.
 */
package com.tencent.clover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class JNIFuncUiTest extends LaunchedClover {
	@Test
	public void openUrlStartsABrowsableView() {
		JNIFunc.openUrl("https://clover.example/news");
		Intent intent = shadowOf(clover).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertEquals(Uri.parse("https://clover.example/news"), intent.getData());
	}

	@Test
	public void clipboardTextIsReadBack() {
		assertEquals("", JNIFunc.getClipboardString());
		JNIFunc.copyToClipboard("copied");
		assertEquals("copied", JNIFunc.getClipboardString());
	}

	@Test
	public void audioPlaysInTheContentFrameAndLeavesItAtTheEnd() {
		// Gives the shadow player a 300 ms clip with no preparation delay at this path, so prepare
		// succeeds and completion comes after 300 ms of looper time.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/voice.mp3"), new ShadowMediaPlayer.MediaInfo(300, 0));
		ViewGroup frame = clover.findViewById(android.R.id.content);
		JNIFunc.playAudio("/sdcard/voice.mp3");
		// The audio view is added after the GL view, at index 1.
		assertTrue(frame.getChildAt(1) instanceof AndroidAudio);
		assertEquals("", log("engine"));
		// Advancing 400 ms passes the clip's end at 300 ms, so onCompletion removes the view and
		// tells the engine.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(1, frame.getChildCount());
		assertTrue(log("engine").startsWith("playAudioEnd on "));
	}

	@Test
	public void pushRegistersANonEmptyAccount() {
		// An empty account is not registered, so only the second call shows in the log.
		JNIFunc.registerPushWithAccount("");
		JNIFunc.registerPushWithAccount("player42");
		assertEquals("registerPush player42\n", log("tpush"));
	}
}
