#!/usr/bin/env bash
# Usage: android-res.sh <basedir> <builddir> <app-package>; run by exec-maven-plugin in generate-sources after
# maven-dependency-plugin copied the AARs to target/aars/{main,test}. Puts each AAR's classes.jar on the class path
# (extracted into target/classes or target/test-classes), runs aapt once over the app's res and every AAR's res (R.java
# for the app and each AAR package, target/resources.ap_ with the assets of stubs/assets), writes
# com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
base=$(cd "$1" && pwd); out=$(mkdir -p "$2" && cd "$2" && pwd); app_pkg=$3
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$framework" ] ||
  { echo "android-res.sh: need aapt and $framework (apt-get install -y aapt android-framework-res)" >&2; exit 1; }

manifest=$base/src/main/AndroidManifest.xml
res=$base/src/main/res
assets=$base/stubs/assets
gen=$out/generated-sources/aapt
tcdir=$out/test-classes/com/android/tools
rm -rf "$gen"; mkdir -p "$gen" "$out/classes" "$out/test-classes" "$tcdir"

res_args=(-S "$res")
extra=()
for scope in main test; do
  dest=$out/classes; [ "$scope" = test ] && dest=$out/test-classes
  for aar in "$out/aars/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    d=$out/aars/unpacked/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$dest" && jar xf "$j"); fi
    done
    if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ]; then extra+=("$pkg"); fi
  done
done

extra_arg=()
if [ ${#extra[@]} -gt 0 ]; then extra_arg=(--extra-packages "$(IFS=:; echo "${extra[*]}")"); fi

aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" -A "$assets" -I "$framework" \
  -J "$gen" "${extra_arg[@]}" -F "$out/resources.ap_"

cat > "$tcdir/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_resources=$res
android_merged_assets=$assets
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-res.sh: R for $app_pkg + ${#extra[@]} AAR package(s); $out/resources.ap_"
