/* Stand-in for the game's native library xjoy (Cocos2d-x, C++): the JNI functions of the
 * native methods that the Java bridge declares. The game is not rebuilt, so they do nothing. */
#include <jni.h>

JNIEXPORT void JNICALL Java_platform_sdk_jni_SDKProtocol_nativeOnLoginSuccess(JNIEnv *env, jclass cls, jobject params)
{
}

JNIEXPORT void JNICALL Java_platform_sdk_jni_SDKProtocol_nativeOnLogoff(JNIEnv *env, jclass cls)
{
}
