#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#   android-res.sh BASEDIR TARGET_DIR FRAMEWORK_RES_APK
# Inputs : TARGET/aars-main.txt, TARGET/aars-test.txt (':'-separated AAR paths, written by dependency:build-classpath)
# Outputs: TARGET/aars/<name>/          unpacked AARs
#          TARGET/classes/              classes.jar + libs/*.jar of every main AAR (so javac, kotlinc, surefire see them)
#          TARGET/test-classes/         classes of test-only AARs (androidx.test:monitor from Robolectric)
#          TARGET/generated-sources/aapt/**/R.java   R for the app package and every AAR package
#          TARGET/resources.ap_         resources apk for Robolectric (binary resources mode), with src/main/assets
#                                       and TARGET/pdfjs-assets (pdf.js, unpacked by the pom)
set -euo pipefail
base=$1; target=$2; fw=$3
manifest=$base/src/main/AndroidManifest.xml
aars=$target/aars
gen=$target/generated-sources/aapt
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$gen"

command -v aapt  >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw not found: apt-get install android-framework-res" >&2; exit 1; }

# Debian's aapt is aapt1: rewrite the few aapt2-only forms that AARs carry in res/values*/
#  - <id name="x"/>                              -> <item type="id" name="x"/>
#  - <attr format="..." name="android:x"/> (in a declare-styleable) -> <attr name="android:x"/>
#  - forward id references in layouts                     -> "@+id/x"
fix_res() {
  local d=$1
  [ -d "$d/res" ] || return 0
  find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  # aapt1 wants an id declared before use: forward references "@id/x" in layouts etc. become "@+id/x"
  find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# unpack LISTFILE CLASSES_DEST: unzip each AAR (in list order) to TARGET/aars/<name>, its jars to CLASSES_DEST;
# appends the AAR dirs to the array "dirs"
dirs=()
unpack() {
  local list=$1 dest=$2 f name d j files=()
  [ -s "$list" ] || return 0
  IFS=: read -ra files < "$list" || true
  for f in "${files[@]}"; do
    [ -n "$f" ] || continue
    name=$(basename "$f" .aar)
    d=$aars/$name
    if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ] || [ ! -f "$dest/.aar-$name" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$f" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
      done
      rm -f "$dest/META-INF/MANIFEST.MF"
      fix_res "$d"
      touch "$d/.unpacked" "$dest/.aar-$name"
    fi
    dirs+=("$d")
  done
}

unpack "$target/aars-test.txt" "$target/test-classes"
dirs=()
unpack "$target/aars-main.txt" "$target/classes"
main_dirs=("${dirs[@]}")

app_pkg=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
res_args=(); asset_args=(); pkgs=()
[ -d "$base/src/main/res" ]    && res_args+=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
[ -d "$target/pdfjs-assets" ]  && asset_args+=(-A "$target/pdfjs-assets")
for d in "${main_dirs[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then asset_args+=(-A "$d/assets"); fi
  # every AAR that has resources gets an R class in its own package
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then pkgs+=("$p"); fi
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# skip aapt when nothing it reads changed since the last run (keeps javac incremental)
stamp=$target/.aapt-stamp
if [ -f "$stamp" ] && [ -f "$target/resources.ap_" ] && [ -d "$gen" ] && \
   [ -z "$(find "$manifest" "$base/src/main/res" "$base/src/main/assets" "$target/pdfjs-assets" "$target/aars-main.txt" "$0" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  echo "android-res: resources up to date"; exit 0
fi

rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$fw" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" \
  -F "$target/resources.ap_"
touch "$stamp"
echo "android-res: $(( ${#res_args[@]} / 2 )) res dirs, R for $app_pkg + ${#pkgs[@]} AAR packages, apk $target/resources.ap_"
