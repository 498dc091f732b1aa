#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path,
# makes the prepackaged database and runs Debian's aapt for R and the resource apk Robolectric loads.
set -e
T="$1"; B="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$T/aar" "$T/classes/com/android/tools" "$T/generated-sources/r" "$T/assets/databases"
RES=(); PKGS=()
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar/$n"
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$a")
  [ -f "$d/classes.jar" ] && (cd "$T/classes" && unzip -qo "$d/classes.jar" -x 'META-INF/*')
  # support-compat only serves its classes to betterspinner; its res would clash with androidx.
  case "$n" in support-compat*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# Robolectric's own AAR dependencies, for the tests only.
mkdir -p "$T/test-classes"
for a in "$T"/test-aars/*.aar; do
  (cd "$T/test-classes" && unzip -qo "$a" classes.jar -d "$T/aar/test" && unzip -qo "$T/aar/test/classes.jar" -x 'META-INF/*')
done
cp -r "$B/src/main/assets/." "$T/assets/"
rm -f "$T/assets/databases/incometax.db"
sqlite3 "$T/assets/databases/incometax.db" < "$B/src/main/db/incometax.sql"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A "$T/assets" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.peldato
P
