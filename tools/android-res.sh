#!/usr/bin/env bash
# Builds the Android side that Maven can't: unpacks the AARs onto the class paths, converts the support-library
# AARs with Jetifier, runs Debian's aapt for R.java and the resources apk, and writes Robolectric's test_config.
set -euo pipefail
BASEDIR=$(cd "${1:?usage: android-res.sh BASEDIR}" && pwd)
T="$BASEDIR/target"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
RES="$BASEDIR/src/main/res"
ASSETS="$BASEDIR/src/main/assets"
GEN="$T/generated-sources/r"
UNPACK="$T/aar-unpacked"
APK="$T/resources.ap_"
TEST_CONFIG="$T/test-classes/com/android/tools/test_config.properties"
JETIFY="core-0.9.6.0.aar library-1.4.2.aar bga-banner-2.1.7.aar"   # material-dialogs, materialprogressbar and bga-banner, built on android.support

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
APP_PACKAGE=$(manifest_package "$MANIFEST")

rm -rf "$GEN" "$UNPACK"
mkdir -p "$GEN" "$UNPACK" "$T/classes" "$T/test-classes" "$(dirname "$TEST_CONFIG")" "$T/jetified"

for name in $JETIFY; do
  aar="$T/aar/main/$name" stamp="$T/jetified/$name"
  if [ -f "$aar" ] && [ ! "$stamp" -nt "$aar" ]; then
    java -cp "$T/jetifier/*" "$BASEDIR/tools/Jetify.java" "$aar" 2>&1 | sed "/^Note: /d" >&2
    touch "$stamp"
  fi
done

unpack_classes() {   # classes.jar and libs/*.jar of an unpacked AAR -> class directory
  local dir=$1 dest=$2 jar
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  return 0
}

res_args=(); packages=()
shopt -s nullglob
for aar in "$T"/aar/main/*.aar; do
  dir="$UNPACK/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  unpack_classes "$dir" "$T/classes"
  # aapt2-only syntax that aapt v1 rejects (newer AARs): <id name=".."/> and a format on an android: attr
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -E -i \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt v1 resolves @id/ in file order: a forward reference fails, @+id/ does not
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [[ ! " ${packages[*]-} " == *" $pkg "* ]]; then
    packages+=("$pkg")
  fi
done
for aar in "$T"/aar/all/*.aar; do                       # test-only AARs (androidx.test:monitor, ...)
  [ -f "$T/aar/main/$(basename "$aar")" ] && continue
  dir="$UNPACK/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  unpack_classes "$dir" "$T/test-classes"
done

assets_args=(); [ -d "$ASSETS" ] && assets_args=(-A "$ASSETS")
extra=$(IFS=:; echo "${packages[*]-}")

# App res first: with several -S the first one wins, --auto-add-overlay adds the rest.
aapt_cmd=(aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$RES" "${res_args[@]}" "${assets_args[@]}"
  -I "$FRAMEWORK_RES" -J "$GEN" ${extra:+--extra-packages "$extra"} -F "$APK")
printf '%q ' "${aapt_cmd[@]}" > "$T/aapt-command.txt"; echo >> "$T/aapt-command.txt"
if ! "${aapt_cmd[@]}" > "$T/aapt.log" 2>&1; then
  cat "$T/aapt.log" >&2; echo "aapt failed; command in $T/aapt-command.txt" >&2; exit 1
fi
grep -v 'libpng warning' "$T/aapt.log" >&2 || true   # aapt warnings, if any, but libpng's about library art

cat > "$TEST_CONFIG" <<EOT
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOT
