/*
 * Keeps the caller's array uncopied and decodes it anew on each call; undecodable bytes give null
 * from BitmapFactory.
 */
package com.tencent.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Holds the bytes of a GIF file and gives its image as a Bitmap.
 */
public class GIFEncoder {
	private byte[] data;

	public GIFEncoder(byte[] data) {
		this.data = data;
	}

	public Bitmap decodeImage() {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
