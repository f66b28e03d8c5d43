#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (called by pom.xml in the initialize phase):
#  1. each AAR is unpacked to target/aars/<group.artifact>; its classes.jar (and libs/*.jar) goes to target/classes, so that javac, kotlinc
#     and the tests see it;
#  2. Debian's aapt makes R for the app and, with --extra-packages, for every AAR's package, from
#     src/main/res and the AARs' res/, and the resource apk that Robolectric reads (binary mode);
#  3. Robolectric's test_config.properties points at the manifest, the resource apk and the assets.
set -euo pipefail
base="$1"; target="$2"
aars="$target/aars"; classes="$target/classes"; gen="$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
manifest="$base/src/main/AndroidManifest.xml"
apk="$target/resources.ap_"
mkdir -p "$classes" "$gen" "$base/src/main/assets" "$aars"

for aar in "$target"/aar-files/*.aar; do
  dir="$aars/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    # aapt (v1) knows neither the <id> shorthand, a format on a framework attribute, nor an id
    # used before the layout declares it.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    fi
  fi
done

stamp="$(ls -l "$target"/aar-files; md5sum "$0")"
if [ "$stamp" != "$(cat "$classes/.aar-classes" 2>/dev/null)" ]; then
  for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d "$classes"
  done
  echo "$stamp" > "$classes/.aar-classes"
fi

if [ -f "$apk" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/assets" "$manifest" "$base/pom.xml" "$0" -newer "$apk" | head -1)" ]; then
  exit 0
fi

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$aars"/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$apk"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_assets=$base/src/main/assets
android_resource_apk=$apk
android_custom_package=saver.tik.tok.video.downloader
PROPS
