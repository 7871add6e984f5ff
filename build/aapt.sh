#!/usr/bin/env bash
# Called by pom.xml before compiling: unpacks each AAR that Maven copied to <target>/aar, puts its
# classes in <target>/classes, and has Debian's aapt make R (for the app, for app.textbook and for
# every AAR package) and the resource apk <target>/app.ap_ that Robolectric reads.
set -euo pipefail
target=$1
res=(-S src/main/res)
packages=app.textbook
for aar in "$target"/aar/*/*.aar; do
  dir="$target/aar-unpacked/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/app.ap_" --extra-packages "$packages"
