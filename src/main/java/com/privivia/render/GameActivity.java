/*
 * Serves as the abstract base Activity for the game: it hosts the GL surface view, gives static
 * access to itself through instance and getContext, and forwards static audio, accelerometer and
 * asset calls to GameHelper. onCreate fills the static fields and, only when
 * LvAppHelper.nativeSetPaths accepts the package name, creates the GameHandler and initialises
 * GameHelper and the analytics agent. Dialog requests become Messages posted to that handler, and
 * the value of `what` tells GameHandler which dialog to build. A subclass must supply the surface
 * view through setmGLSurfaceView before initFrameLayout, initApp or onResume run, because all
 * three dereference it. onResume and onPause pair up the wake lock and surface view state.
 */
package com.privivia.render;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.privivia.birdblessyou.R;
import com.privivia.helper.LvAppHelper;
import com.umeng.analytics.game.UMGameAgent;

public abstract class GameActivity extends Activity implements GameHelper.Cocos2dxHelperListener{
    private static final String TAG = GameActivity.class.getSimpleName();
    /**
     * Static, so the Context set in onCreate outlives the activity that set it.
     */
    private static Context sContext = null;
    private GameGLSurfaceView mGLSurfaceView;
    private PowerManager.WakeLock mWakeLock;
    
    /**
     * Created only in onCreate's successful branch; each show method posts to it.
     */
    private GameHandler mHandler;
    /**
     * Set in onCreate; static callers such as showMessageBox and LvIAP reach the activity through
     * it.
     */
    public static GameActivity instance;
    private static String packageName;
    public static Context getContext() {
    	return sContext;
    }
    protected static FrameLayout mFrameLayout;
    public static native void nativeSetGameSignCode(String signCode);
    /**
     * @param pTitle : the title of Dialog
     * @param pMessage : the message of Dialog
     */
    public static void showMessageBox(String pTitle, String pMessage) {
        // Uses `what` 1, the same code as showDialog, but it is reached statically through
        // instance.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = new GameHandler.DialogMessage(pTitle, pMessage);
        Log.e(TAG, "pTitle=="+pTitle+"pMessage=="+pMessage);
        instance.mHandler.sendMessage(msg);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        instance = this;
        // Cleared so that ezName reads the package name from this activity rather than keeping a
        // value from an earlier instance.
        packageName = null;
	
		// Everything after this depends on nativeSetPaths returning true; if it returns false,
		// mHandler stays null.
		if(LvAppHelper.nativeSetPaths(ezName())){
		    mHandler = new GameHandler(this);
		    
		    GameHelper.init(this, this);
		    UMGameAgent.init( this ) ;
		}
		
    }
    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume( this ) ;
        GameHelper.onResume();
        // A new wake lock is made on each resume and released on pause, so the screen stays on
        // only while the game is in the foreground.
        acquireWakeLock();
        mGLSurfaceView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
		UMGameAgent.onPause( this ) ;
        GameHelper.onPause();
		releaseWakeLock();
        mGLSurfaceView.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * `what` 3 marks the coin dialog that LvIAP shows when the balance is too low.
     */
    public void showCoinDialog(String pTitle, String pMessage){
    	Message msg = new Message();
        msg.what = 3;
        msg.obj = new GameHandler.DialogMessage(pTitle, pMessage);
        mHandler.sendMessage(msg);
    	
    }
    
    /**
     * `what` 4 marks the update dialog.
     */
    public void showUpdateDialog(String pTitle, String pMessage){
        Message msg = new Message();
        msg.what = 4;
        msg.obj = new GameHandler.DialogMessage(pTitle, pMessage);
        mHandler.sendMessage(msg);
    	
    }
    @Override
    public void showDialog(final String pTitle, final String pMessage) {
    	
        Message msg = new Message();
        msg.what = 1;
        msg.obj = new GameHandler.DialogMessage(pTitle, pMessage);
        mHandler.sendMessage(msg);
    }
    @Override
    public void showEditTextDialog(final String pTitle, final String pContent, final int pInputMode, final int pInputFlag, final int pReturnType, final int pMaxLength) {
        // `what` 2 carries every edit-box setting in one EditBoxMessage, so GameHandler can build
        // the input dialog from a single message.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = new GameHandler.EditBoxMessage(pTitle, pContent, pInputMode, pInputFlag, pReturnType, pMaxLength);
        mHandler.sendMessage(msg);
    }
    @Override
    public void runOnGLThread(final Runnable pRunnable) {
        // The runnable is queued on the surface view rather than run here, so it executes on that
        // view's event thread.
        mGLSurfaceView.queueEvent(pRunnable);
    }
    
    public void initFrameLayout(){
        // FrameLayout
        ViewGroup.LayoutParams framelayout_params =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                       ViewGroup.LayoutParams.FILL_PARENT);
        // Kept in a static field, so a later instance replaces the layout of an earlier one.
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setLayoutParams(framelayout_params);
        
        // Game editbox for inputting text
        ViewGroup.LayoutParams edittext_layout_params = 
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                       ViewGroup.LayoutParams.WRAP_CONTENT);
        GameEditText edittext = new GameEditText(this);
        edittext.setLayoutParams(edittext_layout_params);
        mFrameLayout.addView(edittext);
        // FrameLayout draws later children on top, so the GL view is added after the edit text and
        // covers it.
        mFrameLayout.addView(mGLSurfaceView);
        if (isAndroidEmulator()) {
            // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
            // stencil; it must come before setCocos2dxRenderer, because a GLSurfaceView rejects a
            // config chooser once its renderer is set.
            mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        }
        
        mGLSurfaceView.setCocos2dxRenderer(new GameRenderer());
        mGLSurfaceView.setCocos2dxEditText(edittext);
        setContentView(mFrameLayout);
    }
    
    public void initApp() {

        if (isAndroidEmulator()) {
            mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        }
        mGLSurfaceView.setCocos2dxRenderer(new GameRenderer());
        
        // As in initFrameLayout the renderer is attached after the EGL config; unlike initFrameLayout, this
        // takes the edit text from the layout with id text_view, so setContentView must already have run.
        GameEditText edittext = findViewById(R.id.text_view);
        mGLSurfaceView.setCocos2dxEditText(edittext);
    }
    private static final boolean isAndroidEmulator() {
        String product = Build.PRODUCT;
        boolean isEmulator = false;
        if (product != null) {
            // For example, "sdk" matches exactly, "google_sdk" contains "_sdk" and "sdk_phone_x86"
            // contains "sdk_"; a null PRODUCT counts as a device.
            isEmulator = product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
        }
        return isEmulator;
    }
	public static String ezName(){
		// Computed once through getContext and cached, so sContext must be set before the first
		// call, as onCreate does.
		if(packageName==null){
			Context context = getContext();
			packageName = context.getPackageName();
		}
		return packageName;
	}
	
	/////////////////////////////////////////////////////////////////////
	// delegates to GameHelper
	/////////////////////////////////////////////////////////////////////
    public static void playBackgroundMusic(final String pPath, final boolean isLoop) {
    	GameHelper.playBackgroundMusic(pPath, isLoop);
    }
    public static void preloadBackgroundMusic(final String pPath) {
    	GameHelper.preloadBackgroundMusic(pPath);
    }
    /**
     * Overloads that take a byte array pass the supplied data along with the path.
     */
    public static void preloadBackgroundMusic(final String pPath, final byte[] bData) {
    	GameHelper.preloadBackgroundMusic(pPath, bData);
    }
    public static void preloadEffect(final String pPath) {	
    	GameHelper.preloadEffect(pPath);
    }
    public static void preloadEffect(final String pPath, final byte[] bData) {
    	GameHelper.preloadEffect(pPath, bData);
    }
    public static int playEffect(final String path, final boolean isLoop) {
    	return GameHelper.playEffect(path, isLoop);
    }
    public static void resumeAllEffects() {
    	GameHelper.resumeAllEffects();
    }
    public static void resumeBackgroundMusic() {
    	GameHelper.resumeBackgroundMusic();
    }
    public static void resumeEffect(final int pStreamID) {
    	GameHelper.resumeEffect(pStreamID);
    }
    public static void rewindBackgroundMusic() {
    	GameHelper.rewindBackgroundMusic();
    }
    public static void setBackgroundMusicVolume(final float pVolume) {
    	GameHelper.setBackgroundMusicVolume(pVolume);
    }
    public static void setEffectsVolume(final float pVolume) {
    	GameHelper.setEffectsVolume(pVolume);
    }
    public static void stopAllEffects() {	
    	GameHelper.stopAllEffects();
    }
    public static void stopBackgroundMusic() {
    	GameHelper.stopBackgroundMusic();
    }
    public static void stopEffect(final int pStreamID) {
    	GameHelper.stopEffect(pStreamID);
    }
    public static void terminateProcess() {
        Log.d(TAG, "terminateProcess");
        // GameHelper.end runs first, because killProcess ends the process straight after finish
        // and later lifecycle callbacks may never run.
        end();

        instance.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    public static void unloadEffect(final String pPath) {
    	GameHelper.unloadEffect(pPath);
    }
    public static void disableAccelerometer() {
    	GameHelper.disableAccelerometer();
    }
    public static void enableAccelerometer() {
    	GameHelper.enableAccelerometer();
    }
    public static void end() {
    	GameHelper.end();
    }
    public static float getBackgroundMusicVolume() {
    	return GameHelper.getBackgroundMusicVolume();
    }
    public static String getCurrentLanguage() {
    	return GameHelper.getCurrentLanguage();
    }
    public static float getEffectsVolume() {
    	return GameHelper.getEffectsVolume();
    }
    public static boolean isBackgroundMusicPlaying() {
    	return GameHelper.isBackgroundMusicPlaying();
    }
    
    
    private void acquireWakeLock() {
    	PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness; ON_AFTER_RELEASE lets it
        // stay lit a little longer after release.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                                   PowerManager.ON_AFTER_RELEASE, "LeweiRender");
        try {
        	mWakeLock.acquire();
        } catch(SecurityException e) {
        	Log.d("LeweiRender", "You have to add\n\t<uses-permission android:name=\"android.permission.WAKE_LOCK\"/>\nto your AndroidManifest.xml !");
        }
    }
    private void releaseWakeLock() {
    	// The null check covers a pause that comes before any resume has created a lock.
    	if(mWakeLock != null && mWakeLock.isHeld()) {
    		mWakeLock.release();
    	}
    }
	
	public GameGLSurfaceView getmGLSurfaceView() {
		return mGLSurfaceView;
	}
	/**
	 * A subclass must call this before initFrameLayout, initApp and onResume, since each of them
	 * uses mGLSurfaceView without a null check.
	 */
	public void setmGLSurfaceView(GameGLSurfaceView mGLSurfaceView) {
		this.mGLSurfaceView = mGLSurfaceView;
	}
	
	public static String getDeviceModel(){
		// Returns the device model string from Build.
		return android.os.Build.MODEL;
	}
	
	public static AssetManager getAssetManager() {
		return GameHelper.getAssetManager();
	}
	
	public static void pauseBackgroundMusic(){
		GameHelper.pauseBackgroundMusic();
	}
	/**
	 * soundId is handed to GameHelper unchanged, as are the stream IDs given to resumeEffect and
	 * stopEffect.
	 */
	public static void pauseEffect(final int soundId){
		GameHelper.pauseEffect(soundId);
	}
	public static void pauseAllEffects(){
		GameHelper.pauseAllEffects();
	}
}
