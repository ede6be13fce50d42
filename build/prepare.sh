#!/usr/bin/env bash
# Run by Maven at generate-sources (see pom.xml):
#  0. each AAR that Maven copied to target/aar-files is unpacked to target/aars/<name>; its
#     classes.jar and libs/*.jar go to target/classes (the compile class path), those of
#     test-only AARs (androidx.test) to target/test-classes;
#  1. target/src: the source set, src/main/java and stubs/ less the files listed in LEFT-OUT.md;
#  2. aapt links src/main/res with the unpacked AARs' res/ into R (one for the app package and
#     one for each package that reads R) and the resource package that Robolectric loads, which
#     also takes the AARs' assets/ (ThreeTenABP's time-zone data);
#     build/RHolders.java writes the other names the code reads R by (build/r-holders.txt).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/src" "$T/generated-sources/r"
mkdir -p "$T/src" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# 0. AARs (the class directories are laid anew each time, so no class of an earlier build stays)
rm -rf "$T/classes" "$T/kotlin-classes"
for a in "$T"/aar-files/*.aar; do
  n=$(basename "$a" .aar)
  d="$T/aars/$n"
  if [ ! "$d/.unpacked" -nt "$a" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$a" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 2>/dev/null || true
    touch "$d/.unpacked"
  fi
  case "$n" in monitor-*) out="$T/test-classes";; *) out="$T/classes";; esac
  mkdir -p "$out"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out"
  done
done

# 1. source set
{ grep -o '^- `[^`]*`' LEFT-OUT.md || true; } | sed 's/^- `//; s/`$//' | sort -u > "$T/left-out.txt"
for root in src/main/java stubs; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \)) | sed 's|^\./||' | sort |
    while IFS= read -r f; do
      if [ "$root" = src/main/java ] && grep -qxF "$root/$f" "$T/left-out.txt"; then continue; fi
      mkdir -p "$T/src/$(dirname "$f")"
      ln -sf "$PWD/$root/$f" "$T/src/$f"
    done
done

# 2. resources
MANIFEST=src/main/AndroidManifest.xml
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
# packages that read the app's R under their own name
extra=$(tr '\n' ':' < build/r-packages.txt | sed 's/:$//')
args=()
[ -d src/main/res ] && args+=(-S src/main/res)
for d in "$T"/aars/*/; do
  [ -d "$d/assets" ] && args+=(-A "$d/assets")
  [ -d "$d/res" ] || continue
  args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && extra="$extra:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${args[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# the holders under which the code reads R (build/r-holders.txt)
java build/RHolders.java "$T/generated-sources/r/${APP_PACKAGE//.//}/R.java" build/r-holders.txt "$T/generated-sources/r"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
