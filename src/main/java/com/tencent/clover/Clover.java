/*
 * onCreate sets the GL view first, then the permission flags, and only then hands the activity to
 * JNIFunc, Dengta and QQPay, so those already see the flags. bShowGetPermission is true only while
 * a request is pending; onRequestPermissionsResult clears it and sets bHasPermission from the
 * answer. onPause and onResume forward to the GL view so its render thread stops and restarts with
 * the activity, and onDestroy shuts QQPay down before the activity itself goes.
 */
package com.tencent.clover;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The launcher activity. It shows the engine's GL view, asks for READ_PHONE_STATE and sets up the
 * Java side that the native engine calls.
 */
public class Clover extends Activity {
	public GLSurfaceView m_glSurfaceView;
	// Read by JNIFunc.isHasPermission and JNIFunc.isShowPermission.
	public boolean bHasPermission = false;
	public boolean bShowGetPermission = false;

	static {
		// Runs once when the class loads, before any onCreate, so the native library is loaded
		// before anything is set up.
		System.loadLibrary("clover");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The engine draws natively; the renderer gives the view its render thread, on which
		// JNIFunc.JavaChangeToGLThread queues work.
		m_glSurfaceView = new GLSurfaceView(this);
		m_glSurfaceView.setRenderer(new GLSurfaceView.Renderer() {
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			}

			public void onSurfaceChanged(GL10 gl, int width, int height) {
			}

			public void onDrawFrame(GL10 gl) {
			}
		});
		setContentView(m_glSurfaceView);

		bHasPermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
		if (!bHasPermission) {
			bShowGetPermission = true;
			requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE }, 0);
		}

		JNIFunc.init(this);
		Dengta.init(this);
		QQPay.init(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		bShowGetPermission = false;
		// An empty grantResults array counts as denied.
		bHasPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	protected void onPause() {
		super.onPause();
		m_glSurfaceView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		m_glSurfaceView.onResume();
	}

	@Override
	protected void onDestroy() {
		QQPay.destory();
		super.onDestroy();
	}
}
