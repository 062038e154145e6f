#!/bin/sh
# Builds the native library "secret" (src/main/jni/secret.c) into target/native/libsecret.so.
# Needs gcc, the JDK's JNI headers and OpenSSL's libcrypto headers (Debian: gcc, libssl-dev).
# Usage: sh src/main/jni/build.sh [project dir]   (default: the current directory)
set -e
ROOT="${1:-.}"
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
fi
mkdir -p "$ROOT/target/native"
gcc -shared -fPIC -O2 -Wall \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$ROOT/target/native/libsecret.so" "$ROOT/src/main/jni/secret.c" -lcrypto
