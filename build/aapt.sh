#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (list written by dependency:build-classpath), puts their
# classes.jar (+ libs/*.jar) into target/classes, and runs Debian's aapt over src/main/res and every
# AAR's res/: R.java for the app, its module packages and every library package, R2.java (R with the
# class renamed) for the ButterKnife-style module packages, and the resource .ap_ for Robolectric.
set -euo pipefail
BASE="$1"                       # ${project.basedir}
T="$BASE/target"
LIST="$T/aar/aars.txt"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
MODULES=(com.lw.module_device com.lw.module_home com.lw.module_sport com.lw.module_user)
OWN=(com.lw.commonsdk "${MODULES[@]}")

EXPL="$T/aar/exploded"; GEN="$T/generated-sources/aapt"; CLS="$T/classes"
mkdir -p "$EXPL" "$GEN" "$CLS"
RES_ARGS=(-S "$BASE/src/main/res")
ASSET_ARGS=(); [ -d "$BASE/src/main/assets" ] && ASSET_ARGS+=(-A "$BASE/src/main/assets")
PKGS=("${OWN[@]}")
TOOLS="$T/aar/tools"   # filled by dependency:copy (asm, jetifier-core, arouter-compiler)
jetify() { java -cp "$TOOLS/asm.jar:$TOOLS/asm-tree.jar:$TOOLS/asm-commons.jar:$TOOLS/jetifier-core.jar" "$BASE/build/Jetify.java" "$1" "$2"; }
# arouter-compiler looks up android.support.v4.app.Fragment by name: jetified, then installed by install:install-file
mkdir -p "$T/jetified"
if [ ! -f "$T/jetified/arouter-compiler.jar" ] || [ "$TOOLS/arouter-compiler.jar" -nt "$T/jetified/arouter-compiler.jar" ]; then
  jetify "$TOOLS/arouter-compiler.jar" "$T/jetified/arouter-compiler.jar"
fi
mapfile -t AARS < <(tr ':' '\n' < "$LIST")
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  name="$(basename "$aar" .aar)"; d="$EXPL/$name"
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    # pre-AndroidX libraries (ARouter, SmartRefreshLayout) reference android.support: rewritten as Gradle's jetifier would
    if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -a 'android/support/' >/dev/null \
       && ! unzip -p "$d/classes.jar" | grep -a 'androidx/' >/dev/null; then
      jetify "$d/classes.jar" "$d/classes-jetified.jar" && mv "$d/classes-jetified.jar" "$d/classes.jar"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$CLS"; done
    rm -f "$CLS/META-INF/MANIFEST.MF"
    # aapt v1 rejects a few aapt2-era library resources
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
        's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g; s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="$1"#g' {} +
      find "$d/res" \( -path '*/layout*' -o -path '*/xml*' \) -name '*.xml' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  [ -d "$d/assets" ] && ASSET_ARGS+=(-A "$d/assets")
  pkg="$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
EXTRA="$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)"
rm -rf "$GEN"; mkdir -p "$GEN"
CMD=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK"
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
  --extra-packages "$EXTRA"
  -J "$GEN" -F "$T/app-resources.ap_")
printf '%q ' "${CMD[@]}" > "$T/aar/aapt-command.txt"
"${CMD[@]}" || { echo "aapt failed; command in $T/aar/aapt-command.txt" >&2; exit 1; }
# ButterKnife library-module style R2 in the module packages: the same constants, the class renamed
for m in "${MODULES[@]}"; do
  dir="$GEN/${m//.//}"
  sed -e 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done
