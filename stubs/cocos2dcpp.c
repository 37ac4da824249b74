/* Stand-in for libcocos2dcpp.so, the cocos2d-x engine and game binary (not rebuilt here):
   only the two natives that GameJNI declares. */
#include <jni.h>
#include <stdio.h>

/* The game receives a billing result: printed through System.out. */
JNIEXPORT void JNICALL Java_yct_game_fanekuai_GameJNI_post(JNIEnv *env, jclass cls, jint result) {
	char line[32];
	snprintf(line, sizeof line, "GameJNI.post %d", (int) result);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jclass stream = (*env)->GetObjectClass(env, out);
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V"),
		(*env)->NewStringUTF(env, line));
}

/* The game ends: the Activity held in GameJNI.activity is finished. */
JNIEXPORT void JNICALL Java_yct_game_fanekuai_GameJNI_exitGame(JNIEnv *env, jclass cls) {
	jobject ref = (*env)->GetStaticObjectField(env, cls,
		(*env)->GetStaticFieldID(env, cls, "activity", "Ljava/lang/ref/WeakReference;"));
	if (ref == NULL)
		return;
	jobject activity = (*env)->CallObjectMethod(env, ref,
		(*env)->GetMethodID(env, (*env)->GetObjectClass(env, ref), "get", "()Ljava/lang/Object;"));
	if (activity != NULL)
		(*env)->CallVoidMethod(env, activity,
			(*env)->GetMethodID(env, (*env)->GetObjectClass(env, activity), "finish", "()V"));
}
