/*
 * Prepares the GL view for the native renderer: setCocos2dxRenderer sets the ES 2 client version
 * before attaching the renderer, because GLSurfaceView rejects that setting once setRenderer has
 * run, and it may be called only once.
 */
package com.privivia.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/** The game's GL view: an OpenGL ES 2 context drawn by GameRenderer. */
public class GameGLSurfaceView extends GLSurfaceView {
    private GameEditText mEditText;

    public GameGLSurfaceView(Context context) {
        super(context);
    }
    public GameGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCocos2dxRenderer(GameRenderer renderer) {
        setEGLContextClientVersion(2);
        setRenderer(renderer);
    }
    public void setCocos2dxEditText(GameEditText editText) {
        mEditText = editText;
    }
}
