/*
 * Stand-in for the game's native engine, which can't be had here. It implements the native
 * callbacks that the Java side calls, and each only logs its name, its argument and the thread it
 * runs on through android.util.Log under the tag "engine", e.g. "glThreadCallBack 7 on GLThread 12".
 */
#include <jni.h>
#include <stdio.h>

static void log_call(JNIEnv *env, const char *name, const char *arg)
{
	jclass thread = (*env)->FindClass(env, "java/lang/Thread");
	jobject current = (*env)->CallStaticObjectMethod(env, thread,
		(*env)->GetStaticMethodID(env, thread, "currentThread", "()Ljava/lang/Thread;"));
	jstring threadName = (*env)->CallObjectMethod(env, current,
		(*env)->GetMethodID(env, thread, "getName", "()Ljava/lang/String;"));
	const char *threadChars = (*env)->GetStringUTFChars(env, threadName, NULL);
	char text[4096];
	snprintf(text, sizeof text, "%s%s on %s", name, arg, threadChars);
	(*env)->ReleaseStringUTFChars(env, threadName, threadChars);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "engine"),
		(*env)->NewStringUTF(env, text));
}

static void log_int(JNIEnv *env, const char *name, jint value)
{
	char arg[16];
	snprintf(arg, sizeof arg, " %d", (int) value);
	log_call(env, name, arg);
}

JNIEXPORT void JNICALL Java_com_tencent_clover_JNIFunc_uiThreadCallBack(JNIEnv *env, jclass c, jint funIndex)
{
	log_int(env, "uiThreadCallBack", funIndex);
}

JNIEXPORT void JNICALL Java_com_tencent_clover_JNIFunc_glThreadCallBack(JNIEnv *env, jclass c, jint funIndex)
{
	log_int(env, "glThreadCallBack", funIndex);
}

JNIEXPORT void JNICALL Java_com_tencent_clover_JNIFunc_playAudioEnd(JNIEnv *env, jclass c)
{
	log_call(env, "playAudioEnd", "");
}

JNIEXPORT void JNICALL Java_com_tencent_clover_QQPay_PayGameNeedLoginCallBack(JNIEnv *env, jclass c)
{
	log_call(env, "PayGameNeedLoginCallBack", "");
}

JNIEXPORT void JNICALL Java_com_tencent_clover_QQPay_PayGameServiceCallBack(JNIEnv *env, jclass c, jstring json)
{
	const char *chars = (*env)->GetStringUTFChars(env, json, NULL);
	char arg[3072];
	snprintf(arg, sizeof arg, " %s", chars);
	(*env)->ReleaseStringUTFChars(env, json, chars);
	log_call(env, "PayGameServiceCallBack", arg);
}
