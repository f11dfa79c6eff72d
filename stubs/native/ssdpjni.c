/* Stand-in for the maker's SSDP discovery library (libssdpjni, used by cn.pellador.libssdp.Ssdp): sends
 * nothing on the network; it reports as found the servers that the Java system property
 * "renterix.ssdp.servers" lists, as "host[:port][/version]" entries separated by commas (port 31080 if
 * left out; the version is the one the server announces, none if left out).
 *
 * A found server reaches the event handler's OnAddService, and getServices, as the lines that
 * SearchVmsService reads: name, uuid, host, port, service type, service name, and "version:" when
 * given. The name is the host, the uuid "host:port", and both service lines are "_vms-web._tcp". */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_SSDP 16
#define MAX_SERVERS 32

struct ssdp {
    int used;
    int started;
    jobject handler;
};

static struct ssdp table[MAX_SSDP];

static struct ssdp *lookup(jint ref) {
    if (ref < 1 || ref > MAX_SSDP || !table[ref - 1].used)
        return NULL;
    return &table[ref - 1];
}

/* Fills records with one service record for each listed server; returns how many. */
static int listed_servers(JNIEnv *env, char records[MAX_SERVERS][512]) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "renterix.ssdp.servers");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, key);
    if (value == NULL)
        return 0;
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    char list[4096];
    snprintf(list, sizeof list, "%s", text);
    (*env)->ReleaseStringUTFChars(env, value, text);

    int count = 0;
    char *save = NULL;
    for (char *entry = strtok_r(list, ", ", &save); entry != NULL && count < MAX_SERVERS;
            entry = strtok_r(NULL, ", ", &save)) {
        char host[256];
        int port = 31080;
        const char *version = "";
        snprintf(host, sizeof host, "%s", entry);
        char *slash = strchr(host, '/');
        if (slash != NULL) {
            *slash = '\0';
            version = slash + 1;
        }
        char *colon = strrchr(host, ':');
        if (colon != NULL) {
            *colon = '\0';
            port = atoi(colon + 1);
        }
        if (host[0] == '\0')
            continue;
        snprintf(records[count++], 512, "%s\n%s:%d\n%s\n%d\n_vms-web._tcp\n_vms-web._tcp%s%s",
                host, host, port, host, port, version[0] ? "\nversion:" : "", version);
    }
    return count;
}

/* Tells the handler of every listed server. */
static void report(JNIEnv *env, struct ssdp *s) {
    if (s->handler == NULL)
        return;
    char records[MAX_SERVERS][512];
    int count = listed_servers(env, records);
    jclass cls = (*env)->GetObjectClass(env, s->handler);
    jmethodID add = (*env)->GetMethodID(env, cls, "OnAddService", "(Ljava/lang/String;)V");
    if (add == NULL)
        return;
    for (int i = 0; i < count; i++) {
        jstring record = (*env)->NewStringUTF(env, records[i]);
        (*env)->CallVoidMethod(env, s->handler, add, record);
        (*env)->DeleteLocalRef(env, record);
        if ((*env)->ExceptionCheck(env))
            return;
    }
}

JNIEXPORT jint JNICALL Java_cn_pellador_libssdp_Ssdp_createSsdp(JNIEnv *env, jobject thiz) {
    for (int i = 0; i < MAX_SSDP; i++) {
        if (!table[i].used) {
            table[i].used = 1;
            table[i].started = 0;
            table[i].handler = NULL;
            return i + 1;
        }
    }
    return 0;
}

JNIEXPORT void JNICALL Java_cn_pellador_libssdp_Ssdp_destorySsdp(JNIEnv *env, jobject thiz, jint ref) {
    struct ssdp *s = lookup(ref);
    if (s == NULL)
        return;
    if (s->handler != NULL)
        (*env)->DeleteGlobalRef(env, s->handler);
    s->handler = NULL;
    s->used = 0;
}

JNIEXPORT void JNICALL Java_cn_pellador_libssdp_Ssdp_setEventHandler(JNIEnv *env, jobject thiz, jint ref,
        jobject handler) {
    struct ssdp *s = lookup(ref);
    if (s == NULL)
        return;
    if (s->handler != NULL)
        (*env)->DeleteGlobalRef(env, s->handler);
    s->handler = handler != NULL ? (*env)->NewGlobalRef(env, handler) : NULL;
}

/* Nothing is logged. */
JNIEXPORT void JNICALL Java_cn_pellador_libssdp_Ssdp_initLog(JNIEnv *env, jobject thiz, jint ref,
        jstring path, jint level) {
}

/* Starting reports the listed servers at once, as answers to a first search. */
JNIEXPORT jboolean JNICALL Java_cn_pellador_libssdp_Ssdp_start(JNIEnv *env, jobject thiz, jint ref) {
    struct ssdp *s = lookup(ref);
    if (s == NULL)
        return JNI_FALSE;
    s->started = 1;
    report(env, s);
    return JNI_TRUE;
}

/* Any search target finds the listed servers. */
JNIEXPORT jboolean JNICALL Java_cn_pellador_libssdp_Ssdp_search(JNIEnv *env, jobject thiz, jint ref,
        jstring target) {
    struct ssdp *s = lookup(ref);
    if (s == NULL || !s->started)
        return JNI_FALSE;
    report(env, s);
    return JNI_TRUE;
}

JNIEXPORT jobjectArray JNICALL Java_cn_pellador_libssdp_Ssdp_getServices(JNIEnv *env, jobject thiz, jint ref) {
    struct ssdp *s = lookup(ref);
    char records[MAX_SERVERS][512];
    int count = s != NULL && s->started ? listed_servers(env, records) : 0;
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jobjectArray services = (*env)->NewObjectArray(env, count, string, NULL);
    for (int i = 0; i < count; i++) {
        jstring record = (*env)->NewStringUTF(env, records[i]);
        (*env)->SetObjectArrayElement(env, services, i, record);
        (*env)->DeleteLocalRef(env, record);
    }
    return services;
}

JNIEXPORT void JNICALL Java_cn_pellador_libssdp_Ssdp_stop(JNIEnv *env, jobject thiz, jint ref) {
    struct ssdp *s = lookup(ref);
    if (s != NULL)
        s->started = 0;
}
