#!/usr/bin/env bash
# Compiles the Kotlin sources (before javac, which then sees their classes) with kotlinc 1.7 and
# the Android Extensions plugin, so that kotlinx.android.synthetic imports keep working.
# Usage: kotlinc.sh BASEDIR strict|keep-going CLASSPATH SOURCE_DIR...
set -uo pipefail
base=$1 mode=$2 cp=$3
shift 3
dirs=()
for d in "$@"; do
  [ -d "$d" ] && [[ " ${dirs[*]-} " != *" $d "* ]] && dirs+=("$d")
done
[ ${#dirs[@]} -gt 0 ] && [ -n "$(find "${dirs[@]}" -name '*.kt' -print -quit)" ] || exit 0
t=$base/target
k=$t/kotlinc
rm -rf "$t/kotlin-classes"
# kotlinc 1.7 (the last with the Android Extensions plugin) reads Kotlin metadata up to 1.8: it
# gets its own stdlib, no coroutines (unused by the .kt files), and android-all without the newer
# Kotlin stdlib that android-all carries inside.
aa=$(tr ':' '\n' <<<"$cp" | grep '/android-all-' | head -1)
if [ ! -f "$k/android-all-nokotlin.jar" ]; then
  cp "$aa" "$k/android-all-nokotlin.jar.tmp"
  zip -q -d "$k/android-all-nokotlin.jar.tmp" 'kotlin/*' 'META-INF/*.kotlin_module'
  mv "$k/android-all-nokotlin.jar.tmp" "$k/android-all-nokotlin.jar"
fi
cp=$(tr ':' '\n' <<<"$cp" | grep -v -e '/kotlin-stdlib' -e '/kotlinx-coroutines' -e '/android-all-' | paste -sd:)
cp=$cp:$k/android-all-nokotlin.jar
kotlinc() {
  java -Xmx3g -cp "$k/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 \
    -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:ignore \
    -Xnullability-annotations=@libcore.util:ignore -nowarn -d "$t/kotlin-classes" \
    -classpath "$t/classes:$cp:$k/kotlin-stdlib-1.7.21.jar:$k/kotlin-stdlib-common-1.7.21.jar" \
    -Xplugin="$k/kotlin-android-extensions-1.7.21.jar" \
    -P plugin:org.jetbrains.kotlin.android:package=com.ly.seventeen_shuoba \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$base/src/main/res" \
    "-Xjava-source-roots=$(printf '%s,' "$t/generated-sources/r" "${dirs[@]}" | sed 's/,$//')" "$@"
}
mapfile -t kts < <(find "${dirs[@]}" -name '*.kt' | sort)
kotlinc "${kts[@]}" 2>&1 | tee "$t/kotlinc.log"
rc=${PIPESTATUS[0]}
# The full-compile check: kotlinc writes nothing while any file fails, so the files with errors
# are left out and the rest compiled again (quietly), for javac to see their classes.
for pass in 1 2 3; do
  [ "$mode" = keep-going ] && [ $rc -ne 0 ] || break
  bad=$(sed -n 's#^\(/\?[^:]*\.kt\):[0-9]*:[0-9]*: error:.*#\1#p' "$t/kotlinc.log" | sort -u)
  [ -n "$bad" ] || break
  mapfile -t kts < <(printf '%s\n' "${kts[@]}" | grep -v -F -x -f <(for b in $bad; do realpath -m "$b"; done))
  [ ${#kts[@]} -gt 0 ] || break
  kotlinc "${kts[@]}" > "$t/kotlinc.log" 2>&1
  rc=$?
done
# kotlinc leaves its own output directory off its class path, so it writes apart from
# target/classes (which holds the AARs' classes) and its classes are copied in for javac
[ -d "$t/kotlin-classes" ] && cp -r "$t/kotlin-classes/." "$t/classes/"
[ "$mode" = keep-going ] && exit 0
exit $rc
