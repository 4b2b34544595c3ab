#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path and links
# the app's resources with theirs through Debian's aapt: R sources for the app and every AAR package,
# and the resource APK that Robolectric reads (test_config.properties).
set -euo pipefail
framework=$1
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar"

unpack() { # $1 = aar file, $2 = classes dir
  local d=$t/aar/$(basename "$1" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null
  done
  return 0
}

res_args=() pkgs=()
for a in "$t"/aars/*.aar; do
  unpack "$a" "$t/classes"
  d=$t/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] || continue
  # aapt v1 fix-ups: <id name=""/> in values, format on android: attrs in styleables, @id/ refs
  find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
  find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<attr format="[^"]+" name="(android:[^"]+)"#<attr name="\1"#g' {} +
  find "$d/res" -name '*.xml' ! -path '*values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
  res_args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in "$t"/test-aars/*.aar; do
  [ -f "$a" ] && unpack "$a" "$t/test-classes"
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${res_args[@]}" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=titan.booster.cleaner.system.fixer
EOF
