#!/bin/bash
# generate-sources step: AAR classes onto the class path, R and the resource apk with Debian's aapt,
# and src/main/java and stubs/src/main/java, less the files named in build/excluded.txt, into target/included-src.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aar-x $T/generated-sources/r
RES=() PKGS=com.galvenix.common:com.aspsine.swipetoloadlayout
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar); x=$T/aar-x/$name
  if [ ! -f "$x/.done" ]; then
    mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    out=$T/classes; case $name in androidx.test*) out=$T/test-classes;; esac
    for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
    touch "$x/.done"
  fi
  if [ -s "$x/R.txt" ] && [ -d "$x/res" ]; then
    case $name in androidx.test*) continue;; esac
    RES+=(-S "$x/res")
    PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$PKGS" -F $T/resources.ap_
rm -rf $T/included-src && mkdir -p $T/included-src
tar -cf - --exclude-from=build/excluded.txt src/main/java stubs/src/main/java | tar -C $T/included-src -xf -
