#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to
# target/aars, puts their classes into target/classes (test-only AARs into target/test-classes),
# and compiles the app's resources with every AAR's through Debian's aapt into R sources and
# target/resources.ap_, which Robolectric reads.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aars/unpacked
res_args=()
packages=

unpack() {
  local from=$1 classes=$2 aar dir jar package
  mkdir -p "$classes"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      (cd "$dir" && jar xf "$aar")
      # aapt 1 only knows the long form of an id item.
      find "$dir/res" -path '*/values*/*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$classes" && jar xf "$jar" && rm -rf META-INF/*.kotlin_module META-INF/MANIFEST.MF)
    done
    if [ "$classes" = "$target/classes" ]; then
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      packages=${packages:+$packages:}$package
    fi
  done
}

unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

gen=$target/generated-sources/r
mkdir -p "$gen"
# The dark skin (src/main/skin-night): resources named as the app's own they replace, packed
# into an asset that the app's aapt call takes.
mkdir -p "$target/skin-assets"
aapt package -f -M "$base/src/main/skin-night/AndroidManifest.xml" -S "$base/src/main/skin-night/res" \
  -I "$framework" -F "$target/skin-assets/night.skin"
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" --extra-packages "$packages" \
  -I "$framework" -A "$target/skin-assets" -F "$target/resources.ap_"
