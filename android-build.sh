#!/usr/bin/env bash
# Run by Maven: unpacks the AARs' classes, makes R and resources.ap_ with aapt, tells Robolectric.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
x=target/aar; rm -rf $x target/r; mkdir -p $x/ids/values target/r target/classes target/test-classes/com/android/tools
res=(); pkgs=()
IFS=: read -r -a aars < target/aars.txt || true
for aar in "${aars[@]}"; do
  d=$x/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes; done
  # aapt reads AAR values in the older form
  [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} + && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1))
done
{ echo '<resources>'; cat $x/*/R.txt | awk '$2 == "id" { print "<item type=\"id\" name=\"" $3 "\"/>" }' | sort -u; echo '</resources>'; } > $x/ids/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -S $x/ids \
  -I $FW --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J target/r -F target/resources.ap_
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=target/resources.ap_\nandroid_custom_package=com.tencent.game\n' \
  > target/test-classes/com/android/tools/test_config.properties
