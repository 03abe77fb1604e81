#!/usr/bin/env bash
# Run by Maven (generate-sources) after copy-dependencies has put the AARs in target/aars and,
# with the test-only ones (Robolectric's androidx.test), in target/test-aars: unpacks their classes
# into target/classes or target/test-classes, compiles the app's and the libraries' resources with
# aapt into R.java files and target/resources.ap_, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes/com/android/tools" "$T/test-classes"
res=()
[ -d src/main/res ] && res+=(-S src/main/res)
# stubs/res holds the resources of the stand-ins in stubs/java (the storage chooser's R).
res+=(-S stubs/res)
pkgs=(com.codekidlabs.storagechooser)
for a in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for a in "$T"/test-aars/*.aar; do
  [ -e "$T/aars/${a##*/}" ] && continue
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" classes.jar -d "$d"
  unzip -qo "$d/classes.jar" -d "$T/test-classes"
done
aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.obvano.memecreater
P
