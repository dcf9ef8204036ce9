#!/usr/bin/env bash
# Android side of the Maven build (see README): puts each unpacked AAR's classes into
# target/classes, fixes the AARs' res for Debian's aapt (shared/LIBRARIES.md section 4),
# makes R for the app and every AAR package, and writes target/resources.ap_ with the file
# that points Robolectric at it.
set -euo pipefail
base=$1
t=$base/target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

stamp=$t/aar/.prepared
if [ ! -e "$stamp" ]; then
  for a in "$t"/aar/*.aar; do
    d=${a%.aar}/
    rm -rf "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$t/classes" -x 'META-INF/*' module-info.class 2>/dev/null || [ $? -eq 11 ]; fi
    done
    res=${d}res
    [ -d "$res" ] || continue
    find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' -e 's#<attr name="android:lStar" */>##g'
    find "$res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' \) -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    find "$res" -path '*/color*/*.xml' -print0 | xargs -0 -r sed -i -E 's# android:lStar="[^"]*"##g'
  done
  touch "$stamp"
fi

args=(-S "$base/src/main/res")
pkgs=(butterknife cn.jzvd com.qiyukf.unicorn)
for d in "$t"/aar/*/; do
  [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ] && args+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# assets: the libraries' (jlatexmath's fonts) under the app's own
rm -rf "$t/assets" && mkdir -p "$t/assets"
for d in "$t"/aar/*/assets "$base/src/main/assets"; do
  [ -d "$d" ] && cp -r "$d/." "$t/assets/"
done
args+=(-A "$t/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.ly.seventeen_shuoba' | paste -sd:)
rm -rf "$t/r-all" && mkdir -p "$t/r-all"
aapt package -f -m --auto-add-overlay -J "$t/r-all" -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" "${args[@]}" \
  -F "$t/resources.ap_"

# Debian's framework-res (API 29) has no android:lStar (API 31), so the fix step dropped it from
# androidx.core's ColorStateListItem; core's code still reads it: put it back into every R copy
# (its id is the SDK's, which Robolectric's framework knows).
find "$t/r-all" -name R.java -print0 | xargs -0 perl -0pi -e \
  's/(int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f, )/${1}0x01010647, /;
   s/(ColorStateListItem_alpha = )2;/${1}3;/;
   s/(ColorStateListItem_lStar = )3;/${1}4;\n        public static final int ColorStateListItem_android_lStar = 2;/'

# The app's R is a source of the build; the libraries' copies (the same table under each
# library's package) are compiled here once per change of the resources.
app=com/ly/seventeen_shuoba/R.java
mkdir -p "$t/generated-sources/r/com/ly/seventeen_shuoba"
cp "$t/r-all/$app" "$t/generated-sources/r/$app"
sum=$(md5sum < "$t/r-all/$app")
if [ "$(cat "$t/r-libs.md5" 2>/dev/null)" != "$sum" ]; then
  find "$t/r-all" -name R.java ! -path "*/$app" > "$t/r-libs.txt"
  javac -nowarn -encoding UTF-8 -source 8 -target 8 -J-Xmx2g -d "$t/classes" @"$t/r-libs.txt" 2>&1 | grep -v '^warning' || true
  echo "$sum" > "$t/r-libs.md5"
fi

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=com.ly.seventeen_shuoba
PROPS
