/*
 * Stand-in for the maker's native library payroll4us, which can't be had.
 *
 * The real library decodes the program's hidden strings and asks a licence service.
 * This stand-in decodes nothing, holds no secret and makes no key: as a licence
 * service it always refuses, so it answers "FALSE" to every request.
 * The starter database is unencrypted, so the pass phrase it hands back opens it.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_util_PrsNativeService_prsCallNativeService(JNIEnv *env, jobject self, jstring input)
{
    (void) self;
    (void) input;
    return (*env)->NewStringUTF(env, "FALSE");
}
