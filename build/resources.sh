#!/usr/bin/env bash
# Unpacks each AAR and puts its classes on the class paths and builds the resources with aapt:
# R of com.farol.bridges and of each AAR's package, the resource package that Robolectric loads,
# and test_config.properties, which points Robolectric at them.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" \
    "$target/aar" "$target/test-aar"

unpack_classes() { # AAR files, their folder, class folder
    for aar in "$1"/*.aar; do
        [ -f "$aar" ] || continue
        dir="$2/$(basename "$aar" .aar)"
        [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    done
    for jar in "$2"/*/classes.jar "$2"/*/libs/*.jar; do
        # An empty classes.jar (an AAR that only gathers others) has nothing to unpack.
        [ -f "$jar" ] && [ "$(unzip -Z1 "$jar" 2>/dev/null | wc -l)" -gt 0 ] && unzip -qo "$jar" -d "$3"
    done
    return 0
}
unpack_classes "$target/aar-files" "$target/aar" "$target/classes"
unpack_classes "$target/test-aar-files" "$target/test-aar" "$target/test-classes"

res_args=()
packages=()
for dir in "$target"/aar/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
    -J "$target/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.farol.bridges
PROPS
