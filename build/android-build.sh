#!/usr/bin/env bash
# Runs at generate-sources (exec-maven-plugin), after maven-dependency-plugin copied
# every AAR to $T/aars/<scope>/. Puts each AAR's classes on the class paths, runs aapt
# (R.java + compiled resource package) and tells Robolectric where they are.
set -eu
T=${1:-target}                                  # ${project.build.directory}
APP_PKG=com.dalvelia.tattoo.maker.design.tattoophoto
R_PKGS=(com.xinlan.imageeditlibrary)            # Tattoo_Photo_Stickeractivity imports its R
MANIFEST=src/main/AndroidManifest.xml
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
APK=$T/resources.ap_

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt" >&2; exit 1; }
mkdir -p "$T/classes" "$T/test-classes"
RES=(-S src/main/res)
for scope in compile runtime provided test; do
  [ -d "$T/aars/$scope" ] || continue
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for aar in "$T/aars/$scope"/*.aar; do
    d=$T/aars/unpacked/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    # classes.jar and libs/*.jar go straight into the output folder, which javac,
    # surefire and Robolectric all have on their class path
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$(find "$d/res" -type f 2>/dev/null | head -1)" ]; then
      RES+=(-S "$d/res"); R_PKGS+=("$pkg")
    elif [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aq "${pkg//.//}/R\\$"; then
      R_PKGS+=("$pkg")
    fi
  done
done

rm -rf "$GEN" && mkdir -p "$GEN"
EXTRA=$(printf '%s\n' "${R_PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${RES[@]}" -I "$FRAMEWORK" \
  -J "$GEN" -F "$APK" --extra-packages "$EXTRA"

# Robolectric's build-system API (binary resources)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$MANIFEST")
android_resource_apk=$(realpath "$APK")
android_custom_package=$APP_PKG
PROPS
echo "android-build.sh: R for $APP_PKG:$EXTRA"
