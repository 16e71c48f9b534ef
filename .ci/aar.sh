#!/usr/bin/env bash
# Build step (called by pom.xml): unpacks the AARs that copy-dependencies put in target/aar,
# puts their classes on the class paths and links all res/ with Debian's aapt.
set -euo pipefail
target=$1
cd "$target"
rm -rf aar/x && mkdir -p aar/x classes test-classes generated-sources/aapt
resdirs=() pkgs=()
for aar in aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=aar/x/$name
  unzip -qo "$aar" -d "$dir"
  out=test-classes
  [ -f "aar/main/$name.aar" ] && out=classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$out" = classes ] || continue
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    # aapt v1 does not take the <id name="x"/> shorthand.
    find "$dir/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
    resdirs+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]:1}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/aapt \
  --custom-package "${pkgs[0]}" --extra-packages "$extra" -F resources.ap_
