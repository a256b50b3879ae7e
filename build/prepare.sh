#!/usr/bin/env bash
# Run by the pom (generate-sources) after the AARs are copied to target/aars and target/aars-test.
# Does what Maven can't do by itself for an Android app:
#  - target/java-in and target/stubs-in: src/main/java and stubs/lib less what build/out-list.txt lists;
#  - each AAR's classes.jar (and libs/*.jar) unpacked into target/classes (test AARs: target/test-classes);
#  - one aapt run over src/main/res and every AAR's res: the R classes and target/resources.ap_;
#  - app.BuildConfig from the SERVER_CLIENT_ID / SERVER_CLIENT_SECRET build properties (empty by default);
#  - Robolectric's test_config.properties, pointing it at the manifest and the resources apk.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
T=${BUILD_DIR:-$base/target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# Sources in the build
rm -rf "$T/java-in"
mkdir -p "$T/java-in"
cp -r src/main/java/. "$T/java-in/"
rm -rf "$T/stubs-in"
mkdir -p "$T/stubs-in"
cp -r stubs/lib/. "$T/stubs-in/"
if [ -f build/out-list.txt ]; then
  sed '/^\s*#/d; /^\s*$/d; /^stubs\/lib\//d' build/out-list.txt | (cd "$T/java-in" && xargs -r -d '\n' rm -rf --)
  sed -n 's/^stubs\/lib\///p' build/out-list.txt | (cd "$T/stubs-in" && xargs -r -d '\n' rm -rf --)
fi

# Library classes and resources
unpack() { # dir-of-aars classes-dir
  local aar name d
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d=$T/aar/$name
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    mkdir -p "$2"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$2"; fi
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$2"; done
    [ -d "$d/res" ] && python3 build/fix-res.py "$d/res"
    echo "$d"
  done
}
rm -rf "$T/aar"
main_aars=$(unpack "$T/aars" "$T/classes")
unpack "$T/aars-test" "$T/test-classes" > /dev/null

# aapt: the app's resources first (highest priority), then each library's
res_args=(-S src/main/res)
packages=()
for d in $main_aars; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # androidx.cardview.R stands in src/main/java with its pinned ids (res/values/public.xml)
    [ "$pkg" = androidx.cardview ] || packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"

# app.BuildConfig: the two values as byte arrays, so no plain text stands in the class
bytes() { printf '%s' "$1" | od -An -v -tu1 | tr -s ' \n' ' ' | sed 's/^ //; s/ $//; s/ /, (byte) /g; s/^\(.\)/(byte) \1/'; }
mkdir -p "$T/generated-sources/buildconfig/app"
cat > "$T/generated-sources/buildconfig/app/BuildConfig.java" <<EOF
package app;

public final class BuildConfig {
    public static final byte[] SERVER_CLIENT_ID = new byte[]{$(bytes "${SERVER_CLIENT_ID:-}")};
    public static final byte[] SERVER_CLIENT_SECRET = new byte[]{$(bytes "${SERVER_CLIENT_SECRET:-}")};
}
EOF

# Robolectric's binary resource mode reads this from the test class path
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.garrito.kiteworks
EOF
