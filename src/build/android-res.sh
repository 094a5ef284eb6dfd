#!/bin/sh
# Android build steps Maven has no plugin for; run by exec-maven-plugin in generate-sources.
#  1. unpack each AAR copied to target/aar-files (classes.jar, AndroidManifest.xml, res/) and
#     each apklib (src/, res/) copied to target/apklib-files; extract every main classes.jar
#     into target/classes and every test AAR's classes.jar into target/test-classes
#  2. aapt (Debian's v1): R.java for the app package, the extra packages and each library
#     package, plus target/resources.ap_ (resources.arsc + compiled XML + assets) for Robolectric
# usage: android-res.sh <basedir> <builddir> <framework-res.apk> <extra-packages colon list>
set -e
base=$1; out=$2; fw=$3; extra=$4
unpack() { # $1 archive  $2 dest dir; skipped when already done for this archive
  [ "$2/.unpacked" -nt "$1" ] && return 0
  rm -rf "$2"; mkdir -p "$2"; (cd "$2" && jar xf "$1") && touch "$2/.unpacked"
}
classes() { # $1 unpacked dir  $2 class output dir; skipped when already done
  m="$2/.aar-$(basename "$1")"
  [ -f "$1/classes.jar" ] || return 0
  [ "$m" -nt "$1/classes.jar" ] && return 0
  (cd "$2" && jar xf "$1/classes.jar" && rm -rf META-INF) && touch "$m"
}
mkdir -p "$out/classes" "$out/test-classes"
S="-S $base/src/main/res"
pkgs="$extra"
for f in "$out"/aar-files/*.aar "$out"/apklib-files/*.apklib; do
  [ -f "$f" ] || continue
  n=$(basename "$f"); d="$out/unpacked/${n%.*}"
  unpack "$f" "$d"
  classes "$d" "$out/classes"
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs="$pkgs:$p"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S="$S -S $d/res"; fi
done
for f in "$out"/aar-test-files/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f"); d="$out/unpacked-test/${n%.*}"
  unpack "$f" "$d"
  classes "$d" "$out/test-classes"
done
gen="$out/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
A=""; [ -d "$base/src/main/assets" ] && A="-A $base/src/main/assets"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" $S $A \
  -I "$fw" -J "$gen" --extra-packages "$pkgs" \
  -F "$out/resources.ap_"
