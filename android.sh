#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven resolved (their classes into
# target/classes, the test-only ones into target/test-classes), makes R with aapt from the app's
# and the AARs' resources, and tells Robolectric where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")"
out=target
res=()
packages=()
unpack() { # $1: the list Maven wrote, $2: where the classes go, $3: "app" for the app's AARs
    for aar in $(tr ':' ' ' < "$1"); do
        dir=$out/aar/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" "$2" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
        if [ "$3" = app ] && [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
        if [ "$3" = app ] && [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    done
}
unpack $out/app-aars.txt $out/classes app
unpack $out/test-aars.txt $out/test-classes test

mkdir -p $out/generated-sources/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J $out/generated-sources/aapt --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $out/app.ap_

mkdir -p $out/test-classes/com/android/tools
cat > $out/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/app.ap_
android_custom_package=com.evtenex.livefootball
END
