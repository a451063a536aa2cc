#!/usr/bin/env bash
# Makes the AARs usable on a Maven class path and links the Android resources.
#   $1: the build directory (target), $2: the framework-res.apk that aapt links against.
# 1. Each AAR's classes.jar goes into target/classes (test-only AARs into target/test-classes).
# 2. One aapt run links src/main/res, stubs/res and every main AAR's res into R classes for
#    each R package (target/generated-sources/r) and a resources file (target/resources.ap_)
#    that Robolectric reads through com/android/tools/test_config.properties.
#    The committed com/ixdatra/R.java stands: aapt's own is removed, public.xml pins the ids.
set -euo pipefail
target="$1"
framework="$2"
aars="$target/aar"
work="$target/aar-unpacked"
gen="$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes" "$work" "$gen"

unpack() { # aar, class output dir
  local name dir
  name=$(basename "$1" .aar)
  dir="$work/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
  fi
}

res_args=(-S src/main/res)
[ -d stubs/res ] && res_args+=(-S stubs/res)
packages=(com.galdetix.env com.galdetix.epermission)
for aar in "$aars"/main/*.aar; do
  [ -e "$aar" ] || continue
  unpack "$aar" "$target/classes"
  dir="$work/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 reads neither <id name="x"/> nor android:lStar (API 31) in the API 29 framework
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|android:lStar|android_lStar|g' {} +
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
for aar in "$aars"/test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$aars/main/$(basename "$aar")" ] && continue
  unpack "$aar" "$target/test-classes"
done

# the local attr that stands for android:lStar keeps R.styleable.ColorStateListItem_android_lStar
mkdir -p "$target/res-extra/values"
cat > "$target/res-extra/values/attrs.xml" <<'XML'
<?xml version="1.0" encoding="utf-8"?>
<resources><attr name="android_lStar" format="float"/></resources>
XML
res_args+=(-S "$target/res-extra")

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}" | tr ':' '\n' | sort -u | grep -v '^com.ixdatra$' | paste -sd:)
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
rm -f "$gen/com/ixdatra/R.java"

