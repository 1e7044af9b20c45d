#!/bin/bash
# Unpacks the AARs that Maven copied, puts their classes beside the app's, and runs aapt to make
# R (for the app, for com.purelogics.studyedge and for each library) and the resource package
# that Robolectric loads (test_config.properties).
set -euo pipefail
OUT="$1"; CLASSES="$2"; TEST_CLASSES="$3"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.ixvobex.studyedge
# src/main/java holds these two R classes as source, with their ids pinned in public.xml.
KEEP_R="androidx.cardview androidx.lifecycle.viewmodel.savedstate"
mkdir -p "$OUT/aar" "$OUT/r" "$CLASSES"
RES_ARGS=(); PACKAGES=(com.purelogics.studyedge)
for aar in "$OUT"/aars/*.aar; do
  name="$(basename "$aar" .aar)"; dir="$OUT/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$CLASSES" -x 'META-INF/*'
    done
    touch "$dir/.done"
  elif [ ! -d "$CLASSES/androidx" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$CLASSES" -x 'META-INF/*'
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    case " $KEEP_R " in *" $pkg "*) ;; *) PACKAGES+=("$pkg") ;; esac
  fi
done
EXTRA="$(IFS=:; echo "${PACKAGES[*]}")"
aapt package -f -m --auto-add-overlay \
  -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$OUT/r" -F "$OUT/resources.ap_" \
  --custom-package "$APP_PACKAGE" --extra-packages "$EXTRA"
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
