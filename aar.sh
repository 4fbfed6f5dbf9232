#!/usr/bin/env bash
# Run by Maven (exec plugin, initialize phase) after the dependency plugin copies the AndroidX AARs to
# target/aar. Maven puts no AAR on a class path, so their classes.jar go into target/classes; their
# resources are linked with the app's manifest into target/app.apk and R classes, and the file the
# Android Gradle plugin would write tells Robolectric where that resource APK lies.
set -euo pipefail
t=$PWD/target
rm -rf "$t/aarx" "$t/flat" "$t/r"
mkdir -p "$t/aarx" "$t/flat" "$t/r" "$t/classes" "$t/test-classes/com/android/tools"
packages=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$t/aarx/$name"
  unzip -qo "$t/aarx/$name/classes.jar" -d "$t/classes"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aarx/$name/AndroidManifest.xml")")
  if [ -d "$t/aarx/$name/res" ]; then
    # Debian's framework-res is API 29 and lacks android:lStar (API 31).
    sed -i '/android:lStar/d' "$t/aarx/$name/res/values/values.xml" 2>/dev/null || true
    aapt2 compile --dir "$t/aarx/$name/res" -o "$t/flat/$name.zip"
  fi
done
overlays=()
for f in "$t"/flat/*.zip; do overlays+=(-R "$f"); done
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" --java "$t/r" -o "$t/app.apk" "${overlays[@]}"
javac -nowarn -d "$t/classes" $(find "$t/r" -name R.java)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/app.apk
android_custom_package=com.ralrelia.app
EOT
