/* Stand-in for the maker's add-on engine (libaddonjni, used by cn.pellador.libAddons.IAddonsMgrImpl and
 * ModuleEventXbmc): it runs no add-on code. An installed add-on is a folder ID under the path given to
 * Init that holds an addon.xml (<addon id=".." name=".." version=".." provider-name="..">, with
 * <summary>, <description> and <extension point="..">); its icon.png and fanart.jpg are its pictures.
 * A package (InstallAddonFromZip) is a zip of that folder: ID/addon.xml, ID/... Installed add-ons
 * are enabled. The entries of a plugin path plugin://ID/SUB/ are the files and folders of ID/SUB/
 * but the add-on's addon.xml and pictures: a folder is browsed, a file is played from its own path,
 * a .strm file from the URL on its first line. */
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define PATH_SIZE 4096
#define OUTER "Lcn/pellador/libAddons/IAddonsMgrImpl;"
#define ADDON_ITEM "cn/pellador/libAddons/IAddonsMgrImpl$AddonItem"
#define ADDON_PROPERTY "cn/pellador/libAddons/IAddonsMgrImpl$AddonsProperty"
#define PLUGIN_ITEM "cn/pellador/libAddons/IAddonsMgrImpl$PluginItem"

static char root[PATH_SIZE];
static jobject theEvent;

static int is_dir(const char *path) {
    struct stat st;
    return stat(path, &st) == 0 && S_ISDIR(st.st_mode);
}

static int is_file(const char *path) {
    struct stat st;
    return stat(path, &st) == 0 && S_ISREG(st.st_mode);
}

static void to_c(JNIEnv *env, jstring s, char *out, size_t size) {
    out[0] = '\0';
    if (s == NULL)
        return;
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
}

/* An object of one of IAddonsMgrImpl's member classes, made through mgr while they are inner classes. */
static jobject new_member(JNIEnv *env, jobject mgr, const char *name) {
    jclass cls = (*env)->FindClass(env, name);
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(" OUTER ")V");
    if (init != NULL)
        return (*env)->NewObject(env, cls, init, mgr);
    (*env)->ExceptionClear(env);
    init = (*env)->GetMethodID(env, cls, "<init>", "()V");
    return init != NULL ? (*env)->NewObject(env, cls, init) : NULL;
}

static void set_string(JNIEnv *env, jobject obj, const char *field, const char *value) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID id = (*env)->GetFieldID(env, cls, field, "Ljava/lang/String;");
    jstring s = value != NULL ? (*env)->NewStringUTF(env, value) : NULL;
    (*env)->SetObjectField(env, obj, id, s);
}

static void set_boolean(JNIEnv *env, jobject obj, const char *field, int value) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    (*env)->SetBooleanField(env, obj, (*env)->GetFieldID(env, cls, field, "Z"), value ? JNI_TRUE : JNI_FALSE);
}

static void add_to(JNIEnv *env, jobject list, jobject item) {
    jclass cls = (*env)->FindClass(env, "java/util/List");
    (*env)->CallBooleanMethod(env, list, (*env)->GetMethodID(env, cls, "add", "(Ljava/lang/Object;)Z"), item);
}

static char *read_file(const char *path) {
    FILE *f = fopen(path, "rb");
    if (f == NULL)
        return NULL;
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    fseek(f, 0, SEEK_SET);
    char *text = malloc(size + 1);
    size_t n = fread(text, 1, size, f);
    text[n] = '\0';
    fclose(f);
    return text;
}

/* The value of attr in the first <tag ...> of xml, or "". */
static void xml_attr(const char *xml, const char *tag, const char *attr, char *out, size_t size) {
    char open[64], key[64];
    out[0] = '\0';
    snprintf(open, sizeof open, "<%s ", tag);
    const char *start = strstr(xml, open);
    if (start == NULL)
        return;
    const char *end = strchr(start, '>');
    snprintf(key, sizeof key, " %s=\"", attr);
    const char *value = strstr(start, key);
    if (value == NULL || (end != NULL && value > end))
        return;
    value += strlen(key);
    const char *close = strchr(value, '"');
    if (close == NULL)
        return;
    snprintf(out, size, "%.*s", (int) (close - value), value);
}

/* The text of the first <tag>...</tag> of xml, or "". */
static void xml_text(const char *xml, const char *tag, char *out, size_t size) {
    char open[64], close[64];
    out[0] = '\0';
    snprintf(open, sizeof open, "<%s", tag);
    snprintf(close, sizeof close, "</%s>", tag);
    const char *start = strstr(xml, open);
    if (start == NULL || (start = strchr(start, '>')) == NULL)
        return;
    start++;
    const char *end = strstr(start, close);
    if (end != NULL)
        snprintf(out, size, "%.*s", (int) (end - start), start);
}

/* Fills item from the add-on folder ROOT/id; 0 when it holds no addon.xml. */
static int fill_addon(JNIEnv *env, jobject mgr, jobject item, const char *id) {
    char dir[PATH_SIZE], path[PATH_SIZE], value[PATH_SIZE];
    snprintf(dir, sizeof dir, "%s/%s", root, id);
    snprintf(path, sizeof path, "%s/addon.xml", dir);
    char *xml = read_file(path);
    if (xml == NULL)
        return 0;
    xml_attr(xml, "addon", "id", value, sizeof value);
    set_string(env, item, "m_strId", value[0] ? value : id);
    xml_attr(xml, "addon", "name", value, sizeof value);
    set_string(env, item, "m_strName", value[0] ? value : id);
    xml_attr(xml, "addon", "version", value, sizeof value);
    set_string(env, item, "m_strVersion", value);
    xml_attr(xml, "addon", "provider-name", value, sizeof value);
    set_string(env, item, "m_strAuthor", value);
    xml_attr(xml, "extension", "point", value, sizeof value);
    set_string(env, item, "m_strType", value);
    xml_text(xml, "summary", value, sizeof value);
    set_string(env, item, "m_strSummary", value);
    xml_text(xml, "description", value, sizeof value);
    set_string(env, item, "m_strDescription", value);
    free(xml);
    set_string(env, item, "m_strPath", dir);
    snprintf(path, sizeof path, "%s/icon.png", dir);
    set_string(env, item, "m_strThumb", is_file(path) ? path : NULL);
    snprintf(path, sizeof path, "%s/fanart.jpg", dir);
    set_string(env, item, "m_strFanart", is_file(path) ? path : NULL);

    jclass cls = (*env)->GetObjectClass(env, item);
    jfieldID propField = (*env)->GetFieldID(env, cls, "m_prop", "L" ADDON_PROPERTY ";");
    jobject prop = (*env)->GetObjectField(env, item, propField);
    if (prop == NULL) {
        prop = new_member(env, mgr, ADDON_PROPERTY);
        (*env)->SetObjectField(env, item, propField, prop);
    }
    set_boolean(env, prop, "m_bInstalled", 1);
    set_boolean(env, prop, "m_bEnabled", 1);
    return 1;
}

static int compare_names(const void *a, const void *b) {
    return strcmp(*(char *const *) a, *(char *const *) b);
}

/* The names in dir, sorted, without the hidden ones; *count is set. Free with free_names. */
static char **list_names(const char *dir, int *count) {
    *count = 0;
    DIR *d = opendir(dir);
    if (d == NULL)
        return NULL;
    int capacity = 16;
    char **names = malloc(capacity * sizeof *names);
    struct dirent *e;
    while ((e = readdir(d)) != NULL) {
        if (e->d_name[0] == '.')
            continue;
        if (*count == capacity)
            names = realloc(names, (capacity *= 2) * sizeof *names);
        names[(*count)++] = strdup(e->d_name);
    }
    closedir(d);
    qsort(names, *count, sizeof *names, compare_names);
    return names;
}

static void free_names(char **names, int count) {
    for (int i = 0; i < count; i++)
        free(names[i]);
    free(names);
}

/* The folder a plugin://ID/SUB path (or a bare add-on id) stands for, without a trailing slash. */
static int plugin_dir(JNIEnv *env, jstring jpath, char *out, size_t size) {
    char path[PATH_SIZE];
    to_c(env, jpath, path, sizeof path);
    if (root[0] == '\0' || path[0] == '\0')
        return 0;
    const char *rest = strncmp(path, "plugin://", 9) == 0 ? path + 9 : path;
    if (strstr(rest, "..") != NULL)
        return 0;
    snprintf(out, size, "%s/%s", root, rest);
    size_t n = strlen(out);
    while (n > 0 && out[n - 1] == '/')
        out[--n] = '\0';
    return 1;
}

static void delete_tree(const char *path) {
    if (is_dir(path)) {
        DIR *d = opendir(path);
        struct dirent *e;
        char child[PATH_SIZE];
        while (d != NULL && (e = readdir(d)) != NULL) {
            if (strcmp(e->d_name, ".") == 0 || strcmp(e->d_name, "..") == 0)
                continue;
            snprintf(child, sizeof child, "%s/%s", path, e->d_name);
            delete_tree(child);
        }
        if (d != NULL)
            closedir(d);
        rmdir(path);
    } else {
        unlink(path);
    }
}

/* Makes the folders of path (as mkdir -p). */
static void make_dirs(const char *path) {
    char dir[PATH_SIZE];
    snprintf(dir, sizeof dir, "%s", path);
    for (char *p = dir + 1; *p != '\0'; p++) {
        if (*p == '/') {
            *p = '\0';
            mkdir(dir, 0777);
            *p = '/';
        }
    }
    mkdir(dir, 0777);
}

/* Writes the entry of zip (a java.util.zip.ZipFile) to path, read through the JVM's inflater. */
static int write_entry(JNIEnv *env, jobject zip, jobject entry, const char *path) {
    jclass zipClass = (*env)->GetObjectClass(env, zip);
    jobject in = (*env)->CallObjectMethod(env, zip, (*env)->GetMethodID(env, zipClass, "getInputStream",
            "(Ljava/util/zip/ZipEntry;)Ljava/io/InputStream;"), entry);
    FILE *out = fopen(path, "wb");
    if ((*env)->ExceptionCheck(env) || out == NULL) {
        (*env)->ExceptionClear(env);
        if (out != NULL)
            fclose(out);
        return 0;
    }
    jclass inClass = (*env)->GetObjectClass(env, in);
    jmethodID read = (*env)->GetMethodID(env, inClass, "read", "([B)I");
    jbyteArray buffer = (*env)->NewByteArray(env, 65536);
    jint n;
    while ((n = (*env)->CallIntMethod(env, in, read, buffer)) > 0) {
        jbyte *bytes = (*env)->GetByteArrayElements(env, buffer, NULL);
        fwrite(bytes, 1, n, out);
        (*env)->ReleaseByteArrayElements(env, buffer, bytes, JNI_ABORT);
    }
    fclose(out);
    int failed = (*env)->ExceptionCheck(env);
    (*env)->ExceptionClear(env);
    (*env)->CallVoidMethod(env, in, (*env)->GetMethodID(env, inClass, "close", "()V"));
    (*env)->ExceptionClear(env);
    return !failed;
}

/* Installs the add-on package at uri: a zip whose entries all lie in one folder ID (ID/addon.xml,
 * ID/...), unpacked under the Init path; true when ID/addon.xml is there then. */
JNIEXPORT jboolean JNICALL Java_cn_pellador_libAddons_IAddonsMgrImpl_InstallAddonFromZip(JNIEnv *env, jobject thiz,
        jstring uri) {
    char id[PATH_SIZE] = "", name[PATH_SIZE], path[PATH_SIZE];
    if (root[0] == '\0' || uri == NULL)
        return JNI_FALSE;
    jclass zipClass = (*env)->FindClass(env, "java/util/zip/ZipFile");
    jobject zip = (*env)->NewObject(env, zipClass, (*env)->GetMethodID(env, zipClass, "<init>", "(Ljava/lang/String;)V"), uri);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return JNI_FALSE;
    }
    jobject entries = (*env)->CallObjectMethod(env, zip, (*env)->GetMethodID(env, zipClass, "entries",
            "()Ljava/util/Enumeration;"));
    jclass enumClass = (*env)->FindClass(env, "java/util/Enumeration");
    jmethodID hasMore = (*env)->GetMethodID(env, enumClass, "hasMoreElements", "()Z");
    jmethodID next = (*env)->GetMethodID(env, enumClass, "nextElement", "()Ljava/lang/Object;");
    jclass entryClass = (*env)->FindClass(env, "java/util/zip/ZipEntry");
    jmethodID getName = (*env)->GetMethodID(env, entryClass, "getName", "()Ljava/lang/String;");
    jmethodID isDirectory = (*env)->GetMethodID(env, entryClass, "isDirectory", "()Z");
    int ok = 1;
    while (ok && (*env)->CallBooleanMethod(env, entries, hasMore)) {
        jobject entry = (*env)->CallObjectMethod(env, entries, next);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
            ok = 0;
            break;
        }
        jstring jname = (*env)->CallObjectMethod(env, entry, getName);
        to_c(env, jname, name, sizeof name);
        (*env)->DeleteLocalRef(env, jname);
        char *slash = strchr(name, '/');
        if (id[0] == '\0' && slash != NULL && slash > name)
            snprintf(id, sizeof id, "%.*s", (int) (slash - name), name);
        /* every entry in the folder ID, none outside it */
        ok = id[0] != '\0' && strncmp(name, id, strlen(id)) == 0 && name[strlen(id)] == '/'
                && strstr(name, "..") == NULL;
        if (ok) {
            snprintf(path, sizeof path, "%s/%s", root, name);
            if ((*env)->CallBooleanMethod(env, entry, isDirectory)) {
                make_dirs(path);
            } else {
                *strrchr(path, '/') = '\0';
                make_dirs(path);
                snprintf(path, sizeof path, "%s/%s", root, name);
                ok = write_entry(env, zip, entry, path);
            }
        }
        (*env)->DeleteLocalRef(env, entry);
    }
    (*env)->CallVoidMethod(env, zip, (*env)->GetMethodID(env, zipClass, "close", "()V"));
    (*env)->ExceptionClear(env);
    snprintf(path, sizeof path, "%s/%s/addon.xml", root, id);
    return ok && id[0] != '\0' && is_file(path) ? JNI_TRUE : JNI_FALSE;
}

/* Nothing to prepare: no engine runs. */
JNIEXPORT void JNICALL Java_cn_pellador_libAddons_IAddonsMgrImpl_Prepare(JNIEnv *env, jclass cls,
        jobject context, jint exts) {
}

/* path is the add-ons' folder, made if missing. */
JNIEXPORT jboolean JNICALL Java_cn_pellador_libAddons_IAddonsMgrImpl_Init(JNIEnv *env, jobject thiz,
        jstring path, jint type) {
    to_c(env, path, root, sizeof root);
    if (root[0] == '\0')
        return JNI_FALSE;
    mkdir(root, 0777);
    if (!is_dir(root)) {
        root[0] = '\0';
        return JNI_FALSE;
    }
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_cn_pellador_libAddons_IAddonsMgrImpl_UnInit(JNIEnv *env, jobject thiz) {
    root[0] = '\0';
}

/* Add-on texts come from addon.xml as they are, in whatever language it has. */
JNIEXPORT void JNICALL Java_cn_pellador_libAddons_IAddonsMgrImpl_SetLocalLanguage(JNIEnv *env, jobject thiz,
        jstring language) {
}

JNIEXPORT jboolean JNICALL Java_cn_pellador_libAddons_IAddonsMgrImpl_GetInstalledAddons(JNIEnv *env,
        jobject thiz, jobject items) {
    if (root[0] == '\0')
        return JNI_FALSE;
    int count;
    char **names = list_names(root, &count);
    for (int i = 0; i < count; i++) {
        jobject item = new_member(env, thiz, ADDON_ITEM);
        if (item != NULL && fill_addon(env, thiz, item, names[i]))
            add_to(env, items, item);
        (*env)->DeleteLocalRef(env, item);
    }
    free_names(names, count);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_cn_pellador_libAddons_IAddonsMgrImpl_GetAddon(JNIEnv *env, jobject thiz,
        jstring addonid, jobject item) {
    char id[PATH_SIZE];
    to_c(env, addonid, id, sizeof id);
    if (root[0] == '\0' || id[0] == '\0' || strchr(id, '/') != NULL || strcmp(id, "..") == 0)
        return JNI_FALSE;
    return fill_addon(env, thiz, item, id) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_cn_pellador_libAddons_IAddonsMgrImpl_UnInstallAddon(JNIEnv *env, jobject thiz,
        jstring addonid) {
    char id[PATH_SIZE], dir[PATH_SIZE];
    to_c(env, addonid, id, sizeof id);
    if (root[0] == '\0' || id[0] == '\0' || strchr(id, '/') != NULL || strcmp(id, "..") == 0)
        return JNI_FALSE;
    snprintf(dir, sizeof dir, "%s/%s", root, id);
    if (!is_dir(dir))
        return JNI_FALSE;
    delete_tree(dir);
    return is_dir(dir) ? JNI_FALSE : JNI_TRUE;
}

/* Adds the entries of a plugin path to items. */
JNIEXPORT jboolean JNICALL Java_cn_pellador_libAddons_IAddonsMgrImpl_GetPlugInItem(JNIEnv *env, jobject thiz,
        jstring path, jobject items) {
    char dir[PATH_SIZE], child[PATH_SIZE], url[PATH_SIZE];
    if (!plugin_dir(env, path, dir, sizeof dir) || !is_dir(dir))
        return JNI_FALSE;
    int count;
    char **names = list_names(dir, &count);
    for (int i = 0; i < count; i++) {
        if (strcmp(names[i], "addon.xml") == 0 || strcmp(names[i], "icon.png") == 0
                || strcmp(names[i], "fanart.jpg") == 0)
            continue;
        snprintf(child, sizeof child, "%s/%s", dir, names[i]);
        int folder = is_dir(child);
        jobject item = new_member(env, thiz, PLUGIN_ITEM);
        if (item == NULL)
            break;
        snprintf(url, sizeof url, "plugin://%s/%s%s", dir + strlen(root) + 1, names[i], folder ? "/" : "");
        set_string(env, item, "m_strName", names[i]);
        set_string(env, item, "m_strPath", url);
        set_boolean(env, item, "m_bIsFolder", folder);
        set_boolean(env, item, "m_bIsPlayable", !folder);
        add_to(env, items, item);
        (*env)->DeleteLocalRef(env, item);
    }
    free_names(names, count);
    return JNI_TRUE;
}

/* An add-on's own entries: those of plugin://ID/. */
JNIEXPORT jboolean JNICALL Java_cn_pellador_libAddons_IAddonsMgrImpl_GetPlugIn(JNIEnv *env, jobject thiz,
        jstring path, jobject items) {
    return Java_cn_pellador_libAddons_IAddonsMgrImpl_GetPlugInItem(env, thiz, path, items);
}

/* Resolves a playable plugin path to what it plays, in item.m_strPath: the URL on the first line of
 * a .strm file, else the file itself. */
JNIEXPORT jboolean JNICALL Java_cn_pellador_libAddons_IAddonsMgrImpl_GetPlugInResult(JNIEnv *env, jobject thiz,
        jstring path, jobject item) {
    char file[PATH_SIZE];
    if (!plugin_dir(env, path, file, sizeof file) || !is_file(file))
        return JNI_FALSE;
    const char *slash = strrchr(file, '/');
    size_t length = strlen(file);
    char *url = length > 5 && strcmp(file + length - 5, ".strm") == 0 ? read_file(file) : NULL;
    if (url != NULL)
        url[strcspn(url, "\r\n")] = '\0';
    set_string(env, item, "m_strName", slash + 1);
    set_string(env, item, "m_strPath", url != NULL ? url : file);
    free(url);
    set_boolean(env, item, "m_bIsFolder", 0);
    set_boolean(env, item, "m_bIsPlayable", 1);
    return JNI_TRUE;
}

/* No add-on code runs here, so there is nothing to run or to abort. */
JNIEXPORT jboolean JNICALL Java_cn_pellador_libAddons_IAddonsMgrImpl_RunPlugIn(JNIEnv *env, jobject thiz,
        jstring path) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_cn_pellador_libAddons_IAddonsMgrImpl_AbortExecution(JNIEnv *env, jobject thiz) {
}

/* The receiver of the engine's dialogs and player commands; with no add-on code running it gets none. */
JNIEXPORT void JNICALL Java_cn_pellador_libAddons_ModuleEventXbmc_SetTheEvent(JNIEnv *env, jclass cls,
        jobject event) {
    if (theEvent != NULL)
        (*env)->DeleteGlobalRef(env, theEvent);
    theEvent = event != NULL ? (*env)->NewGlobalRef(env, event) : NULL;
}
