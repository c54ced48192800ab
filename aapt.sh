#!/bin/bash
# Links the app's resources with those of its Android libraries: writes R.java for the app and each library, and the resource apk Robolectric loads.
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
args=() pkgs=()
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  if [ -d "$d/res" ]; then
    # aapt reads the older values format: ids as items, and no format on the framework's own attrs
    find "$d/res" -path "*/values*" -name "*.xml" -exec sed -i -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -name "*.xml" ! -path "*/values*" -exec sed -i 's#"@id/#"@+id/#g' {} +
    args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
for a in $T/aar-classes/*.aar; do
  unzip -p "$a" classes.jar > $T/aar-classes/classes.jar && unzip -qo $T/aar-classes/classes.jar -d $T/classes
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $([ -d src/main/assets ] && echo -A src/main/assets) "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=centra.com.srigurugranthsahibji\n' "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
