#!/usr/bin/env bash
# Builds the Android side that Maven cannot: unpacks the AARs, makes R and the resource
# package with aapt, compiles Kotlin (Android Extensions for views, Parcelize) and Java, and
# the tests. Maven (pom.xml) resolves the libraries into target/deps*.txt first.
# OUT=dir puts the outputs elsewhere (default target); SKIP_TESTS=1 skips the tests;
# EXCLUDED=file reads another exclusion list.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
OUT=${OUT:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Kotlin 1.7 cannot read the newer Kotlin module files inside android-all: compile against a copy
# without them, placed last.
ANDROID_ALL=target/android-all-compile.jar
if [ ! -f "$ANDROID_ALL" ]; then
  python3 - "$(tr ':' '\n' <target/deps.txt | grep /android-all/)" "$ANDROID_ALL" <<'PY'
import sys, zipfile
with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], 'w', zipfile.ZIP_DEFLATED) as dst:
    for i in src.infolist():
        if not i.filename.endswith('.kotlin_module'):
            dst.writestr(i, src.read(i))
PY
fi
last_android() { tr ':' '\n' <"$1" | grep -v /android-all/ | paste -sd:; echo "$ANDROID_ALL"; }
MAIN_CP=$(last_android target/deps-main.txt | paste -sd:)
TEST_CP=$(last_android target/deps.txt | paste -sd:)
mkdir -p "$OUT"

# 1. AARs: classes.jar and libs/*.jar into one folder; res/ and package names for aapt.
AARS=$OUT/aars
if [ ! -f "$AARS/.done" ]; then
  rm -rf "$AARS" "$OUT/aar-classes" "$OUT/aar-test-classes"; mkdir -p "$AARS"
  for aar in $(tr ':' '\n' <<<"$TEST_CP" | grep '\.aar$'); do
    d=$AARS/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    dest=$OUT/aar-classes; grep -qF "$aar" target/deps-main.txt || dest=$OUT/aar-test-classes
    mkdir -p "$dest"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
    done
  done
  # test-only AARs carry Kotlin module files newer than this compiler reads
  find "$OUT/aar-test-classes" -name '*.kotlin_module' -delete
  touch "$AARS/.done"
fi

# 2. aapt: R for the app (com.briralia.sswb), for com.briralia.handshop and for every library
#    with resources.
GEN=$OUT/gen; rm -rf "$GEN"; mkdir -p "$GEN"
RES_ARGS=(-S src/main/res); PKGS=com.briralia.handshop
[ -f "$AARS/framework-attrs.txt" ] || aapt dump resources "$FRAMEWORK" | grep -oE 'android:attr/\w+' | sed 's|android:attr/||' | sort -u > "$AARS/framework-attrs.txt"
for d in "$AARS"/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -d "$d/res-aapt" ] || python3 build/libres.py "$d/res" "$d/res-aapt" "$AARS/framework-attrs.txt"
    RES_ARGS+=(-S "$d/res-aapt")
  fi
  if [ -n "$pkg" ]; then PKGS=$PKGS:$pkg; fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$PKGS" -F "$OUT/resources.ap_"
# API 29's framework lacks android:lStar, so its styleable index is dropped from every R; the
# libraries read it (ColorStateListItem_android_lStar): it names the app attribute lStar's index.
for r in $(grep -rl '_lStar = ' "$GEN"); do
  python3 - "$r" <<'PY'
import re, sys
s = open(sys.argv[1]).read()
add = ''.join('        public static final int %s_android_lStar = %s;\n' % (m.group(1), m.group(2))
              for m in re.finditer(r'public static final int (\w+)_lStar = (\d+);', s) if m.group(1) + '_android_lStar' not in s)
s = re.sub(r'(public static final class styleable \{\n)', lambda m: m.group(1) + add, s, count=1)
open(sys.argv[1], 'w').write(s)
PY
done

# 3. Sources: everything under src/main/java not on build/excluded-sources.txt, the
#    stand-ins in stubs/ and the generated R classes.
SRC_LIST=$OUT/sources.txt
( cd src/main/java && find . -name '*.kt' -o -name '*.java' | sed 's|^\./||' | sort ) \
  | grep -vxF -f <(grep -v "^#" "${EXCLUDED:-build/excluded-sources.txt}" | sed '/^$/d'; echo '//none') \
  | sed 's|^|src/main/java/|' > "$SRC_LIST" || true
find stubs/src -name '*.kt' -o -name '*.java' >> "$SRC_LIST" 2>/dev/null || true
find "$GEN" -name '*.java' >> "$SRC_LIST"

CLASSES=$OUT/classes; rm -rf "$CLASSES"; mkdir -p "$CLASSES"
CP=$OUT/aar-classes:$MAIN_CP
KOTLINC=(java -Xmx${KOTLIN_XMX:-6g} -Xss8m -cp "target/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler)
EXT=$(ls target/kotlinc/kotlin-android-extensions-1*.jar)
PARCELIZE=$(ls target/kotlinc/kotlin-parcelize-compiler-*.jar)
grep -q "\.kt$" "$SRC_LIST" && "${KOTLINC[@]}" -d "$CLASSES" -classpath "$CP" -jvm-target 11 -no-stdlib -no-reflect -nowarn \
  -Xnullability-annotations=@android.annotation:ignore \
  -Xplugin="$EXT" -Xplugin="$PARCELIZE" \
  -P "plugin:org.jetbrains.kotlin.android:package=com.briralia.handshop" \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$ROOT/src/main/res" \
  -P "plugin:org.jetbrains.kotlin.android:features=views" \
  $(grep -E '\.kt$|\.java$' "$SRC_LIST")
grep '\.java$' "$SRC_LIST" > "$OUT/java-sources.txt" || true
if [ -s "$OUT/java-sources.txt" ]; then
  javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -source 11 -target 11 -d "$CLASSES" \
    -cp "$CLASSES:$CP" @"$OUT/java-sources.txt" > "$OUT/javac.log" 2>&1 || { grep -v '^Note:' "$OUT/javac.log"; exit 1; }
fi
cp -r src/main/assets/. "$CLASSES/" 2>/dev/null || true

# 4. Tests and the resource package Robolectric loads.
[ "${SKIP_TESTS:-}" = 1 ] && exit 0
TCLASSES=$OUT/test-classes; rm -rf "$TCLASSES"; mkdir -p "$TCLASSES/com/android/tools"
cat > "$TCLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$ROOT/$OUT/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.briralia.sswb
PROPS
cp -r src/test/resources/. "$TCLASSES/" 2>/dev/null || true
TSRC=$(find src/test/java stubs/backend -name '*.kt' -o -name '*.java' 2>/dev/null || true)
if [ -n "$TSRC" ]; then
  "${KOTLINC[@]}" -d "$TCLASSES" -classpath "$CLASSES:$OUT/aar-classes:$OUT/aar-test-classes:$TEST_CP" -jvm-target 11 -no-stdlib -no-reflect -nowarn $TSRC
  JT=$(grep '\.java$' <<<"$TSRC" || true)
  [ -z "$JT" ] || javac -nowarn -encoding UTF-8 -proc:none -d "$TCLASSES" -cp "$TCLASSES:$CLASSES:$OUT/aar-classes:$OUT/aar-test-classes:$TEST_CP" $JT
fi
