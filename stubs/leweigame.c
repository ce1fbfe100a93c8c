/* Stand-in for the native game library libleweigame.so: implements exactly the Java native methods
 * the project declares, prints one line per call with its arguments to stderr, and runs no game. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *name, jstring s) {
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    fprintf(stderr, "[leweigame] %s(\"%s\")\n", name, c ? c : "(null)");
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT jboolean JNICALL Java_com_privivia_helper_LvAppHelper_nativeSetPaths(JNIEnv *env, jclass cls, jstring name) {
    say(env, "nativeSetPaths", name);
    return name != NULL && (*env)->GetStringLength(env, name) > 0;
}

JNIEXPORT void JNICALL Java_com_privivia_helper_LvAppHelper_nativeSetGameSignCode(JNIEnv *env, jclass cls, jstring code) {
    say(env, "LvAppHelper.nativeSetGameSignCode", code);
}

JNIEXPORT void JNICALL Java_com_privivia_render_GameActivity_nativeSetGameSignCode(JNIEnv *env, jclass cls, jstring code) {
    say(env, "GameActivity.nativeSetGameSignCode", code);
}

JNIEXPORT void JNICALL Java_com_privivia_helper_LvAppUtils_nativeOnIAPSuccess(JNIEnv *env, jclass cls, jint item, jint proc) {
    fprintf(stderr, "[leweigame] nativeOnIAPSuccess(%d, %d)\n", (int) item, (int) proc);
}

JNIEXPORT void JNICALL Java_com_privivia_render_GameRenderer_nativeInit(JNIEnv *env, jclass cls, jint w, jint h) {
    fprintf(stderr, "[leweigame] nativeInit(%d, %d)\n", (int) w, (int) h);
}

JNIEXPORT void JNICALL Java_com_privivia_render_GameRenderer_nativeRender(JNIEnv *env, jclass cls) {
    fprintf(stderr, "[leweigame] nativeRender()\n");
}

JNIEXPORT void JNICALL Java_com_privivia_render_GameHelper_nativeSetEditTextDialogResult(JNIEnv *env, jclass cls, jstring text) {
    say(env, "nativeSetEditTextDialogResult", text);
}

JNIEXPORT void JNICALL Java_com_privivia_render_GameHelper_nativeOnAccelerometer(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat z, jlong t) {
    fprintf(stderr, "[leweigame] nativeOnAccelerometer(%f, %f, %f, %lld)\n", x, y, z, (long long) t);
}
