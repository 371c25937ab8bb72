#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that dependency:copy-dependencies put in target/aars,
# puts their classes on the class path (target/classes), makes R with Debian's aapt over src/main/res and the
# AARs' res, and writes the file through which Robolectric finds the resources and the manifest.
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for a in "$T"/aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    [ "$d" -nt "$a" ] && continue
    rm -rf "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'
    done
    touch "$d"
done
# the AARs' assets (fonts of the date picker, ...) go into the resource package, as the app's build merges them
mkdir -p "$T/assets"
for a in "$T"/aar/*/assets; do cp -r "$a"/. "$T/assets"/; done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T"/aar/*/AndroidManifest.xml | sort -u | paste -sd:)
res=()
for r in "$T"/aar/*/res; do
    # androidx resources repeat the support library's under the same names: aapt takes the support library's
    case $r in "$T"/aar/androidx.*) ;; *) res+=(-S "$r") ;; esac
done
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -A "$T/assets" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=calrirel.com.gym
PROPS
