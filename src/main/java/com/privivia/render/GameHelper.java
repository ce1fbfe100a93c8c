/*
 * Keeps the Java side of game audio and input in static state shared by every call. init must run
 * first, since assets, the cache folder, sensors, the SoundPool and the GL-thread listener all
 * come from it. Background music is one MediaPlayer tied to its path; effects are SoundPool sound
 * ids cached per path, with started stream ids kept for volume and stop-all. Byte arrays are
 * written to the cache folder and then loaded by absolute path.
 */
package com.privivia.render;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/** Audio, accelerometer and small helpers for GameActivity; a path is an asset unless it starts with "/". */
public class GameHelper {
    private static final String TAG = GameHelper.class.getSimpleName();
    private static Activity sActivity;
    private static Cocos2dxHelperListener sListener;
    private static SensorManager sSensors;
    private static boolean sAccelerometerOn;
    private static MediaPlayer sMusic;
    private static String sMusicPath;
    private static boolean sMusicPaused;
    private static float sMusicVolume = 1f;
    private static SoundPool sPool;
    private static float sEffectsVolume = 1f;
    /**
     * Path to SoundPool sound id; a path missing here is loaded on its next preload or play.
     */
    private static final HashMap<String, Integer> sEffects = new HashMap<String, Integer>();
    /**
     * Stream ids returned by play; removed only by stopEffect, stopAllEffects and end, so streams
     * that finish on their own stay listed.
     */
    private static final ArrayList<Integer> sStreams = new ArrayList<Integer>();
    private static final SensorEventListener sAccelerometer = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent e) {
            // Passes the raw x, y and z values and the event timestamp in nanoseconds unchanged.
            nativeOnAccelerometer(e.values[0], e.values[1], e.values[2], e.timestamp);
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public interface Cocos2dxHelperListener {
        void showDialog(String pTitle, String pMessage);
        void showEditTextDialog(String pTitle, String pContent, int pInputMode, int pInputFlag, int pReturnType, int pMaxLength);
        void runOnGLThread(Runnable pRunnable);
    }

    private static native void nativeSetEditTextDialogResult(String pText);
    private static native void nativeOnAccelerometer(float x, float y, float z, long timestamp);

    public static void init(Activity activity, Cocos2dxHelperListener listener) {
        // A new activity gets fresh audio: whatever the previous one left is released first.
        end();
        sActivity = activity;
        sListener = listener;
        sSensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // At most five effect streams sound at once.
        sPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    public static void end() {
        stopBackgroundMusic();
        if (sPool != null) {
            sPool.release();
        }
        sEffects.clear();
        sStreams.clear();
    }

    public static void setEditTextDialogResult(final String pText) {
        // sListener is set only by init, so a call before init throws NullPointerException; the
        // native call is queued for the GL thread rather than run on the caller's.
        sListener.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeSetEditTextDialogResult(pText);
            }
        });
    }

    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static AssetManager getAssetManager() {
        return sActivity.getAssets();
    }

    // Accelerometer: registered while enabled and the activity is resumed.
    public static void enableAccelerometer() {
        sAccelerometerOn = true;
        onResume();
    }
    public static void disableAccelerometer() {
        // Unregister while the flag is still true; clearing it first would make onPause skip
        // unregisterListener and leave the sensor running.
        onPause();
        sAccelerometerOn = false;
    }
    public static void onResume() {
        if (sAccelerometerOn) {
            sSensors.registerListener(sAccelerometer, sSensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        }
    }
    public static void onPause() {
        if (sAccelerometerOn) {
            sSensors.unregisterListener(sAccelerometer);
        }
    }

    // Writes given sound bytes to the cache folder and returns that file's path.
    private static String cache(String pPath, byte[] bData) {
        // Only the last path segment names the file, so "a/x.ogg" and "b/x.ogg" share one cache
        // file and the later write wins.
        File file = new File(sActivity.getCacheDir(), new File(pPath).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bData);
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
        }
        // The path is returned even if the write failed; being absolute, it sends preload down the
        // file branch rather than the asset one.
        return file.getAbsolutePath();
    }

    // Background music: sMusicPath names the prepared sMusic; both are null when none is.
    public static void preloadBackgroundMusic(String pPath, byte[] bData) {
        preloadBackgroundMusic(cache(pPath, bData));
    }
    public static void preloadBackgroundMusic(String pPath) {
        // The same path keeps the prepared player, so replaying the current track calls start on
        // it instead of loading it again.
        if (pPath.equals(sMusicPath)) {
            return;
        }
        // A different path releases the old player first, so a failed load below leaves no music
        // at all.
        stopBackgroundMusic();
        MediaPlayer player = new MediaPlayer();
        try {
            if (pPath.startsWith("/")) {
                player.setDataSource(pPath);
            } else {
                AssetFileDescriptor fd = sActivity.getAssets().openFd(pPath);
                // An asset sits inside the package file, so the player needs the descriptor plus
                // the asset's offset and length; the descriptor can be closed once the data source
                // is set.
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            }
            player.prepare();
        } catch (IOException e) {
            Log.e(TAG, "cannot load music " + pPath, e);
            player.release();
            return;
        }
        // Applies a volume set while no music was loaded.
        player.setVolume(sMusicVolume, sMusicVolume);
        sMusic = player;
        sMusicPath = pPath;
    }
    public static void playBackgroundMusic(String pPath, boolean isLoop) {
        preloadBackgroundMusic(pPath);
        if (sMusic != null) {
            sMusic.setLooping(isLoop);
            sMusic.start();
            sMusicPaused = false;
        }
    }
    public static void pauseBackgroundMusic() {
        if (isBackgroundMusicPlaying()) {
            sMusic.pause();
            // sMusicPaused marks only pauses made here, so resumeBackgroundMusic never starts
            // music that was stopped or never played.
            sMusicPaused = true;
        }
    }
    public static void resumeBackgroundMusic() {
        if (sMusicPaused) {
            sMusic.start();
            sMusicPaused = false;
        }
    }
    public static void stopBackgroundMusic() {
        if (sMusic != null) {
            sMusic.release();
            sMusic = null;
            // Clearing the path too means the next preload of the same file loads it anew.
            sMusicPath = null;
            sMusicPaused = false;
        }
    }
    public static void rewindBackgroundMusic() {
        if (sMusic != null) {
            sMusic.seekTo(0);
            sMusic.start();
            sMusicPaused = false;
        }
    }
    public static boolean isBackgroundMusicPlaying() {
        return sMusic != null && sMusic.isPlaying();
    }
    public static float getBackgroundMusicVolume() {
        return sMusicVolume;
    }
    public static void setBackgroundMusicVolume(float pVolume) {
        // clamp keeps the range 0 to 1: 1.5 becomes 1 and -0.2 becomes 0.
        sMusicVolume = clamp(pVolume);
        if (sMusic != null) {
            sMusic.setVolume(sMusicVolume, sMusicVolume);
        }
    }

    // Effects: one sound id per path; sStreams holds the streams started here.
    public static void preloadEffect(String pPath, byte[] bData) {
        preloadEffect(cache(pPath, bData));
    }
    public static int preloadEffect(String pPath) {
        Integer id = sEffects.get(pPath);
        if (id == null) {
            try {
                if (pPath.startsWith("/")) {
                    id = sPool.load(pPath, 1);
                } else {
                    AssetFileDescriptor fd = sActivity.getAssets().openFd(pPath);
                    id = sPool.load(fd, 1);
                    fd.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "cannot load effect " + pPath, e);
                // A failed load returns 0 and is not cached, so a later call tries again.
                return 0;
            }
            sEffects.put(pPath, id);
        }
        return id;
    }
    public static int playEffect(String pPath, boolean isLoop) {
        // A loop count of -1 repeats until stopped and 0 plays once; a play returning 0 started
        // nothing and is not recorded.
        int stream = sPool.play(preloadEffect(pPath), sEffectsVolume, sEffectsVolume, 1, isLoop ? -1 : 0, 1f);
        if (stream != 0) {
            sStreams.add(stream);
        }
        return stream;
    }
    public static void pauseEffect(int pStreamID) {
        sPool.pause(pStreamID);
    }
    public static void resumeEffect(int pStreamID) {
        sPool.resume(pStreamID);
    }
    public static void stopEffect(int pStreamID) {
        sPool.stop(pStreamID);
        // Integer.valueOf selects remove(Object); remove(int) would drop the entry at that index
        // instead of this id.
        sStreams.remove(Integer.valueOf(pStreamID));
    }
    public static void pauseAllEffects() {
        // autoPause and autoResume act on every active stream of the pool, including ones not
        // listed in sStreams.
        sPool.autoPause();
    }
    public static void resumeAllEffects() {
        sPool.autoResume();
    }
    public static void stopAllEffects() {
        for (int stream : sStreams) {
            sPool.stop(stream);
        }
        sStreams.clear();
    }
    public static void unloadEffect(String pPath) {
        Integer id = sEffects.remove(pPath);
        if (id != null) {
            // The id leaves the map first, so the next preload of this path loads it again.
            sPool.unload(id);
        }
    }
    public static float getEffectsVolume() {
        return sEffectsVolume;
    }
    public static void setEffectsVolume(float pVolume) {
        sEffectsVolume = clamp(pVolume);
        // New plays read sEffectsVolume too, so the setting covers both running and later effects.
        for (int stream : sStreams) {
            sPool.setVolume(stream, sEffectsVolume, sEffectsVolume);
        }
    }

    private static float clamp(float v) {
        return v < 0 ? 0 : v > 1 ? 1 : v;
    }
}
