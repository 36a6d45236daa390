/* Stand-in for the native storage controllers library LuStor (storCtrlsJni), answering from the
 * controllers and storage service described in machine.txt. A firmware flash takes the version
 * the image carries onto every controller. */
#include "machine.h"

#define STOR(name) Java_com_selnenia_openmanage_localupdate_storctls_storCtrlsJni_##name

JNIEXPORT jstring JNICALL STOR(getCtrls)(JNIEnv *env, jobject self)
{
    char key[16], list[4096] = "";
    int i;
    for (i = 1; snprintf(key, sizeof key, "ctrl.%d", i), get(key)[0] != 0; i++)
        snprintf(list + strlen(list), sizeof list - strlen(list), "%s\n", get(key));
    return jstr(env, list);
}

JNIEXPORT jint JNICALL STOR(getAMServiceStatus)(JNIEnv *env, jobject self)
{
    return getint("stor.amservice");
}

JNIEXPORT jint JNICALL STOR(stopAMService)(JNIEnv *env, jobject self)
{
    if (getint("stor.amservice") == 7)
        return -1;
    set("stor.amservice", "6");
    return 0;
}

JNIEXPORT jint JNICALL STOR(startAMService)(JNIEnv *env, jobject self)
{
    if (getint("stor.amservice") == 7)
        return -1;
    set("stor.amservice", "0");
    return 0;
}

/* A driver update command names the controller by its hardware id: 0 when it is present. */
JNIEXPORT jint JNICALL STOR(executeUpdateDriverCommand)(JNIEnv *env, jobject self, jstring command)
{
    char cmd[2048], key[16], hwid[256];
    int i;
    cstr(env, command, cmd, sizeof cmd);
    for (i = 1; snprintf(key, sizeof key, "ctrl.%d", i), get(key)[0] != 0; i++) {
        snprintf(hwid, sizeof hwid, "%s", strchr(get(key), '|') ? strchr(get(key), '|') + 1 : "");
        hwid[strcspn(hwid, "|")] = 0;
        if (hwid[0] != 0 && strstr(cmd, hwid) != NULL)
            return 0;
    }
    return -1;
}

JNIEXPORT jboolean JNICALL STOR(isFWUpdateSupported)(JNIEnv *env, jobject self)
{
    return getint("stor.fwupdate") == 1;
}

JNIEXPORT jint JNICALL STOR(updateFirmware)(JNIEnv *env, jobject self, jstring file)
{
    char path[1024], version[64], key[16], entry[256];
    int i;
    if (getint("stor.fwupdate") != 1
        || image_tag(cstr(env, file, path, sizeof path), "$VER", version, sizeof version) != 0)
        return -1;
    for (i = 1; snprintf(key, sizeof key, "ctrl.%d", i), get(key)[0] != 0; i++) {
        snprintf(entry, sizeof entry, "%s", get(key));
        *(strrchr(entry, '|') + 1) = 0;
        strncat(entry, version, sizeof entry - strlen(entry) - 1);
        set(key, entry);
    }
    return 0;
}
