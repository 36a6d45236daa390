/* Stand-in for the native BIOS library LuBios (BiosJni, and HAPI's machine queries), answering
 * from the machine described in machine.txt. A BIOS flash takes the version the image carries. */
#include "machine.h"

#define BIOS(name) Java_com_selnenia_openmanage_localupdate_bios_BiosJni_##name
#define HAPI(name) Java_com_selnenia_openmanage_localupdate_main_HAPI_##name

JNIEXPORT jboolean JNICALL BIOS(init)(JNIEnv *env, jobject self)
{
    return getint("machineid") > 0;
}

JNIEXPORT jstring JNICALL BIOS(getBiosVersion)(JNIEnv *env, jobject self)
{
    return jstr(env, get("bios.version"));
}

JNIEXPORT jint JNICALL BIOS(getServerMachineID)(JNIEnv *env, jobject self)
{
    return getint("machineid");
}

JNIEXPORT jstring JNICALL BIOS(getServerModeName)(JNIEnv *env, jobject self)
{
    return jstr(env, get("model"));
}

JNIEXPORT jboolean JNICALL BIOS(isBiosUpdateSupport)(JNIEnv *env, jobject self)
{
    return getint("bios.update") == 1;
}

JNIEXPORT jboolean JNICALL BIOS(loadBiosFile)(JNIEnv *env, jobject self, jstring file)
{
    char path[1024], version[64];
    if (image_tag(cstr(env, file, path, sizeof path), "$VER", version, sizeof version) != 0)
        return JNI_FALSE;
    set("bios.version", version);
    return JNI_TRUE;
}

/* CRC-32 of the image without its last four bytes (which hold the CRC), as 8 hex digits. */
JNIEXPORT jstring JNICALL BIOS(getCRCNative)(JNIEnv *env, jobject self, jstring file)
{
    char path[1024], out[16];
    unsigned long crc = 0xFFFFFFFFUL;
    unsigned char buf[4096], tail[4];
    size_t n, i, kept = 0;
    int k;
    FILE *f = fopen(cstr(env, file, path, sizeof path), "rb");
    if (f == NULL)
        return jstr(env, "");
    /* the last four bytes read are held back until more data shows they are not the end */
    while ((n = fread(buf, 1, sizeof buf, f)) > 0)
        for (i = 0; i < n; i++) {
            if (kept == 4) {
                crc ^= tail[0];
                for (k = 0; k < 8; k++)
                    crc = (crc >> 1) ^ (0xEDB88320UL & (0UL - (crc & 1)));
                memmove(tail, tail + 1, 3);
                kept = 3;
            }
            tail[kept++] = buf[i];
        }
    fclose(f);
    snprintf(out, sizeof out, "%08lx", (crc ^ 0xFFFFFFFFUL) & 0xFFFFFFFFUL);
    return jstr(env, out);
}

JNIEXPORT jint JNICALL HAPI(getResellerMachineID)(JNIEnv *env, jobject self)
{
    return getint("resellerid");
}

JNIEXPORT jstring JNICALL HAPI(getOSInfo)(JNIEnv *env, jobject self)
{
    return jstr(env, get("os"));
}

JNIEXPORT jboolean JNICALL HAPI(isFirmwareUpdateSupport)(JNIEnv *env, jobject self)
{
    return getint("fw.update") == 1;
}

JNIEXPORT jstring JNICALL HAPI(getRACFWVersion)(JNIEnv *env, jobject self)
{
    return jstr(env, get("rac.version"));
}

JNIEXPORT jboolean JNICALL HAPI(isRACSupport)(JNIEnv *env, jobject self)
{
    return getint("rac.support") == 1;
}

JNIEXPORT jint JNICALL HAPI(getRACType)(JNIEnv *env, jobject self)
{
    return getint("rac.type");
}

JNIEXPORT jstring JNICALL HAPI(getRACName)(JNIEnv *env, jobject self)
{
    return jstr(env, get("rac.name"));
}
