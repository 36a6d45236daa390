/* Stand-in for the native firmware library LuFirm (FirmJni), answering from the machine described
 * in machine.txt: its firmware list, DRAC2 card and services. A silent command is taken as the
 * flash it stands for: the image it names (for racadm a "-f" file or the firmimg.bin of a "-d"
 * folder, for racconf the quoted image, else the command's first word) gives the new version. */
#include "machine.h"

#define FIRM(name) Java_com_selnenia_openmanage_localupdate_firmware_FirmJni_##name

JNIEXPORT jboolean JNICALL FIRM(init)(JNIEnv *env, jobject self)
{
    return getint("machineid") > 0;
}

JNIEXPORT jint JNICALL FIRM(getServerMachineID)(JNIEnv *env, jobject self)
{
    return getint("machineid");
}

JNIEXPORT jstring JNICALL FIRM(getServerModeName)(JNIEnv *env, jobject self)
{
    return jstr(env, get("model"));
}

/* Hands each firmware "name|version" of the machine to AddFW. */
JNIEXPORT jboolean JNICALL FIRM(getFirmware)(JNIEnv *env, jobject self)
{
    char key[16], entry[256], *bar;
    int i;
    jmethodID add = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "AddFW",
        "(Ljava/lang/String;Ljava/lang/String;)V");
    if (add == NULL)
        return JNI_FALSE;
    for (i = 1; snprintf(key, sizeof key, "fw.%d", i), get(key)[0] != 0; i++) {
        snprintf(entry, sizeof entry, "%s", get(key));
        bar = strchr(entry, '|');
        if (bar == NULL)
            continue;
        *bar = 0;
        (*env)->CallVoidMethod(env, self, add, jstr(env, entry), jstr(env, bar + 1));
    }
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL FIRM(getDRAC2Firmware)(JNIEnv *env, jobject self, jstring file)
{
    return jstr(env, get("drac2.version"));
}

JNIEXPORT jstring JNICALL FIRM(getDRAC2FirmwareType)(JNIEnv *env, jobject self, jstring file)
{
    return jstr(env, get("drac2.type"));
}

static int service(JNIEnv *env, jstring name, const char *status)
{
    char key[128], n[96];
    snprintf(key, sizeof key, "service.%s", cstr(env, name, n, sizeof n));
    if (status != NULL)
        set(key, status);
    return get(key)[0] ? getint(key) : -1;
}

JNIEXPORT jint JNICALL FIRM(StopService)(JNIEnv *env, jobject self, jstring name, jstring display, jboolean full, jboolean svc)
{
    service(env, name, "-1");
    return 0;
}

JNIEXPORT jint JNICALL FIRM(StartService)(JNIEnv *env, jobject self, jstring name, jstring display, jboolean full)
{
    return service(env, name, "0");
}

JNIEXPORT jint JNICALL FIRM(RemoveService)(JNIEnv *env, jobject self, jstring name, jstring display, jboolean full)
{
    service(env, name, "-1");
    return 0;
}

JNIEXPORT jint JNICALL FIRM(InstallService)(JNIEnv *env, jobject self, jstring name, jstring display, jstring full, jboolean svc)
{
    service(env, name, "-1");
    return 0;
}

JNIEXPORT jint JNICALL FIRM(GetServiceStatus)(JNIEnv *env, jobject self, jstring name, jstring display, jboolean full)
{
    return service(env, name, NULL);
}

/* Returns 0 when the named image was flashed, 255 when it can't be found or carries no version. */
JNIEXPORT jint JNICALL FIRM(ExecuteSilentCommand)(JNIEnv *env, jobject self, jstring command)
{
    char cmd[2048], image[2048], version[64], name[128], key[16], entry[256];
    char *q, *end;
    int i;
    cstr(env, command, cmd, sizeof cmd);
    q = strchr(cmd, '"');
    if (q != NULL) {
        end = strchr(q + 1, '"');
        if (end != NULL)
            *end = 0;
        snprintf(image, sizeof image, "%s", q + 1);
    } else {
        snprintf(image, sizeof image, "%s", cmd);
        image[strcspn(image, " ")] = 0;
    }
    if (strstr(cmd, "racadm") != NULL && strstr(cmd, " -d ") != NULL)
        strncat(image, "/firmimg.bin", sizeof image - strlen(image) - 1);
    if (image_tag(image, "$VER", version, sizeof version) != 0)
        return 255;
    if (strstr(cmd, "racadm") != NULL) {
        set("rac.version", version);
        return 0;
    }
    if (strstr(cmd, "racconf") != NULL) {
        set("drac2.version", version);
        return 0;
    }
    if (image_tag(image, "$FWN", name, sizeof name) != 0)
        name[0] = 0;
    for (i = 1; snprintf(key, sizeof key, "fw.%d", i), get(key)[0] != 0; i++) {
        snprintf(entry, sizeof entry, "%s", get(key));
        entry[strcspn(entry, "|")] = 0;
        if (name[0] == 0 || strcmp(entry, name) == 0) {
            snprintf(entry + strlen(entry), sizeof entry - strlen(entry), "|%s", version);
            set(key, entry);
            return 0;
        }
    }
    return 255;
}
