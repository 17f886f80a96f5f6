#!/usr/bin/env bash
# Usage: aapt.sh <src/main> <target> <extra R packages, ':'-separated> <java.home>
# In:  target/aars/{main,test}/*.aar (copied by maven-dependency-plugin)
# Out: target/classes      = classes.jar + libs/*.jar of every compile AAR + compiled R classes of all packages
#      target/test-classes = classes of test-only AARs + com/android/tools/test_config.properties (Robolectric)
#      target/android/resources.ap_ = compiled res + assets (Robolectric's binary resource mode); R.java in target/generated-sources/r
set -euo pipefail
BASE=$1; TARGET=$2; EXTRA=${3:-}; JBIN=${4:-$(dirname "$(readlink -f "$(command -v javac)")")/..}/bin
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
GEN=$TARGET/generated-sources/r; OUT=$TARGET/android; MAIN=$TARGET/classes; TEST=$TARGET/test-classes
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT" "$MAIN" "$TEST/com/android/tools"
# 1. explode each AAR; unzip its classes into target/classes (main) or target/test-classes (test-only AARs)
for scope in main test; do
  dest=$MAIN; [ $scope = test ] && dest=$TEST
  for f in "$TARGET"/aars/$scope/*.aar; do
    [ -e "$f" ] || continue
    # the test copy holds all scopes: keep only what main does not have (runtime/test-scoped AARs)
    [ $scope = test ] && [ -e "$TARGET/aars/main/$(basename "$f")" ] && { rm -f "$f"; continue; }
    d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qq -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' -d "$dest" 2>/dev/null; done
  done
done
# 2. aapt 1.x rejects some aapt2-era idioms found in these AARs; rewrite them in the exploded copies:
#    <id name="x"/> (lifecycle 2.3, savedstate 1.1), <attr format=".." name="android:x"/> in a styleable (constraintlayout 2.0),
#    <dimen>30%</dimen> (material 1.6 only)
find "$TARGET"/aars/main/*/res -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
#    and aapt 1.x does not resolve @id/x used in a layout before its @+id/x (material 1.4/1.6 time picker): pre-declare every @+id
for r in "$TARGET"/aars/main/*/res; do
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$r" --include='*.xml' | sort -u | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#') || true
  [ -n "$ids" ] && { mkdir -p "$r/values"; printf '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' "$ids" > "$r/values/aapt1_ids.xml"; }
done
args=(-S "$BASE/res"); pkgs=()
for f in "$TARGET"/aars/main/*.aar; do aar=${f%.aar}
  # the old support library (album, arouter) brings its classes only: its res would clash with AndroidX's
  grep -qE 'package="android\.(support|arch)\.' "$aar/AndroidManifest.xml" && continue
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && args+=(-S "$aar/res")
  p=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
[ -n "$EXTRA" ] && pkgs+=(${EXTRA//:/ })
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
[ -d "$BASE/assets" ] && args+=(-A "$BASE/assets")
( set -x; aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${args[@]}" -J "$GEN" --extra-packages "$extra" \
  --output-text-symbols "$OUT" -F "$OUT/resources.ap_" )
# 3. compile the R classes (they need nothing else) next to the AAR classes, so kapt, kotlinc, javac and the tests all see them
"$JBIN/javac" -nowarn -encoding UTF-8 -d "$MAIN" $(find "$GEN" -name R.java)
# 4. Robolectric's DefaultManifestFactory reads this file from the test class path
pkg=$(grep -o 'package="[^"]*"' "$BASE/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$OUT/resources.ap_" "$BASE/AndroidManifest.xml" "$pkg" > "$TEST/com/android/tools/test_config.properties"
