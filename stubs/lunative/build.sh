#!/bin/sh
# Builds the native stand-ins (libLuBios.so, libLuFirm.so, libLuStor.so) into $1 with the
# machine's gcc and the JDK's JNI headers ($2 = java.home); run by the build (pom.xml). They keep
# the machine's state in $1/machine.txt, seeded from machine.txt here.
set -e
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$1"
for lib in LuBios LuFirm LuStor; do
  src="$here/$(echo $lib | tr 'A-Z' 'a-z').c"
  gcc -shared -fPIC -O2 -Wall -I"$2/include" -I"$2/include/linux" \
    -DMACHINE_FILE="\"$here/machine.txt\"" -DSTATE_FILE="\"$1/machine.txt\"" -o "$1/lib$lib.so" "$src"
done
