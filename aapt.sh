#!/bin/sh
# Run by pom.xml (exec-maven-plugin, phase generate-sources) from the project directory, after
# maven-dependency-plugin has copied every AAR dependency to target/aar.
#  1. unpacks each AAR and its classes.jar (+ libs/*.jar) into target/classes (Maven puts no AAR
#     on a class path);
#  2. runs aapt over the app's res (first, so it wins) and every non-empty library res dir:
#     R.java for the app and each library package with resources -> target/generated-sources/r,
#     compiled resources + manifest -> target/resources.ap_;
#  3. writes test_config.properties, which tells Robolectric where the manifest and resources are.
set -eu
T="$(pwd)/target"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
X="$T/aar/unpacked"
GEN="$T/generated-sources/r"
rm -rf "$X" "$GEN"
mkdir -p "$X" "$GEN" "$T/classes"

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

PKGS=""
set --
for aar in "$T"/aar/*.aar; do
  d="$X/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    set -- "$@" -S "$d/res"
    PKGS="${PKGS:+$PKGS:}$(pkg_of "$d/AndroidManifest.xml")"
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" \
  -S src/main/res "$@" \
  --extra-packages "$PKGS" \
  -J "$GEN" \
  -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(pkg_of src/main/AndroidManifest.xml)
PROPS
