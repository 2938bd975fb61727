#!/usr/bin/env bash
# Joins the unpacked aars to the build: their classes.jar onto the classpath (target/classes),
# their res/ and the app's res/ linked by aapt2 into target/app.ap_ with an R for every package,
# and the file through which Robolectric finds the linked resources.
# Usage: link-resources.sh AAPT2 FRAMEWORK_RES_APK   (run from the project root)
set -e
aapt2=$1
framework=$2
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/res $t/generated-sources/r

# copy-dependencies leaves NAME.aar in target/aar and target/test-aar: unpack each into NAME/
for aar in $t/aar/*.aar $t/test-aar/*.aar; do
  [ -d "${aar%.aar}" ] || unzip -qo "$aar" -d "${aar%.aar}"
done
for jar in $t/aar/*/classes.jar $t/aar/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
done
for jar in $t/test-aar/*/classes.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -d $t/test-classes
done

libs=()
packages=()
for dir in $t/aar/*/; do
  name=$(basename "$dir")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f $t/res/$name.zip ] || "$aapt2" compile --dir "$dir/res" -o $t/res/$name.zip
    libs+=(-R $t/res/$name.zip)
  fi
done
rm -f $t/res/app.zip
"$aapt2" compile --dir src/main/res -o $t/res/app.zip

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
"$aapt2" link -o $t/app.ap_ -I "$framework" --manifest src/main/AndroidManifest.xml \
  --java $t/generated-sources/r --auto-add-overlay --stable-ids src/main/ids.txt \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" "${assets[@]}" "${libs[@]}" $t/res/app.zip

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.bratebex.manager.font
PROPS
