/* Stand-in for the machine's hardware layer shared by the LuBios, LuFirm and LuStor stand-ins:
 * the machine's state is the key=value file STATE_FILE (set by the build: machine.txt in the
 * libraries' folder), seeded from machine.txt (MACHINE_FILE) on first use. Each call reads it,
 * and each change writes it back, so the libraries and the next program see one machine. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAXKEYS 64
static char keys[MAXKEYS][64];
static char values[MAXKEYS][256];
static int nkeys;

static void load(void)
{
    char line[400];
    FILE *f = fopen(STATE_FILE, "r");
    nkeys = 0;
    if (f == NULL)
        f = fopen(MACHINE_FILE, "r");
    if (f == NULL)
        return;
    while (fgets(line, sizeof line, f) != NULL && nkeys < MAXKEYS) {
        char *eq = strchr(line, '=');
        if (line[0] == '#' || eq == NULL)
            continue;
        *eq = 0;
        line[strcspn(line, "\r\n")] = 0;
        eq[1 + strcspn(eq + 1, "\r\n")] = 0;
        snprintf(keys[nkeys], sizeof keys[0], "%.63s", line);
        snprintf(values[nkeys], sizeof values[0], "%.255s", eq + 1);
        nkeys++;
    }
    fclose(f);
}

/* The value of key, or "" when the machine has none. */
static const char *get(const char *key)
{
    int i;
    load();
    for (i = 0; i < nkeys; i++)
        if (strcmp(keys[i], key) == 0)
            return values[i];
    return "";
}

static int getint(const char *key)
{
    return atoi(get(key));
}

/* Writes the table to STATE_FILE (through a new file, so a reader never sees it half written). */
static void save(void)
{
    int i;
    FILE *f = fopen(STATE_FILE ".new", "w");
    if (f == NULL)
        return;
    for (i = 0; i < nkeys; i++)
        fprintf(f, "%s=%s\n", keys[i], values[i]);
    fclose(f);
    rename(STATE_FILE ".new", STATE_FILE);
}

static void set(const char *key, const char *value)
{
    int i;
    load();
    for (i = 0; i < nkeys && strcmp(keys[i], key) != 0; i++)
        ;
    if (i == MAXKEYS)
        return;
    if (i == nkeys) {
        snprintf(keys[i], sizeof keys[0], "%s", key);
        nkeys++;
    }
    snprintf(values[i], sizeof values[0], "%s", value);
    save();
}

static jstring jstr(JNIEnv *env, const char *s)
{
    return (*env)->NewStringUTF(env, s);
}

/* Copies a Java string into buf. */
static char *cstr(JNIEnv *env, jstring s, char *buf, size_t size)
{
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buf, size, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return buf;
}

/* An image carries its data after tags: "$VER" its version, "$FWN" the name of the firmware it
 * is for, each ended by a control character (NUL, line end). Copies the value of tag into out and
 * returns 0, or returns -1 when the file can't be read or has no such tag. */
static int image_tag(const char *path, const char *tag, char *out, size_t size)
{
    static char data[1 << 20];
    size_t n, i, j, t = strlen(tag);
    FILE *f = fopen(path, "rb");
    if (f == NULL)
        return -1;
    n = fread(data, 1, sizeof data - 1, f);
    fclose(f);
    for (i = 0; i + t <= n; i++)
        if (memcmp(data + i, tag, t) == 0) {
            for (j = i + t; j < n && j - i - t < size - 1 && (unsigned char) data[j] >= ' '; j++)
                ;
            memcpy(out, data + i + t, j - i - t);
            out[j - i - t] = 0;
            return out[0] ? 0 : -1;
        }
    return -1;
}
