/*
 * Each method runs on the GL thread that GLSurfaceView starts: every surface size change, the
 * first included, re-runs nativeInit with the new width and height, each frame calls nativeRender,
 * and surface creation does nothing here.
 */
package com.privivia.render;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Hands the GL thread's surface size and frames to the native game. */
public class GameRenderer implements GLSurfaceView.Renderer {
    private static native void nativeInit(int width, int height);
    private static native void nativeRender();

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        nativeInit(width, height);
    }
    @Override
    public void onDrawFrame(GL10 gl) {
        nativeRender();
    }
}
