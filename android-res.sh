#!/usr/bin/env bash
# Explodes the AARs that Maven copied to target/aar/{main,test}, puts their classes.jar
# (and libs/*.jar) contents into target/classes (main) or target/test-classes (test-only),
# then runs Debian's aapt (v1) over app res + every AAR's res to produce R.java for the app
# package and for every library package, plus the resource apk Robolectric loads.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
OUT=${2:-$BASE/target}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
FRAMEWORK_API=29   # Debian's framework-res.apk is Android 10
EXP=$OUT/aar-exploded
GEN=$OUT/generated-sources/aapt
rm -rf "$EXP" "$GEN"
mkdir -p "$EXP" "$GEN" "$OUT/classes" "$OUT/test-classes"

unpack_classes() { # $1 = exploded aar dir, $2 = classes dir
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$2" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' \
      'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || [ $? -eq 11 ]  # 11 = an exclude pattern matched nothing
  done
}

# android: attributes the API-29 framework-res.apk knows (anything newer, e.g. android:lStar, must go)
aapt dump resources "$FRAMEWORK_RES" 2>/dev/null \
  | sed -nE 's/.*spec resource 0x[0-9a-f]+ android:attr\/([A-Za-z0-9_]+):.*/\1/p' | sort -u > "$OUT/fw-attrs.txt"
: > "$OUT/compat-attrs.txt"

# Rewrite aapt2-only resource syntax found in modern AARs into what aapt v1 accepts.
fix_res_for_aapt1() { # $1 = res dir
  find "$1" -name '*.xml' -print0 | FW="$OUT/fw-attrs.txt" COMPAT="$OUT/compat-attrs.txt" RES="$1" xargs -0 perl -i -0777 -e '
    our (%macro, %fw);
    { local $/ = "\n"; open(my $k, "<", $ENV{FW}) or die; while (<$k>) { chomp; $fw{$_} = 1 } close $k; }
    for my $f (glob("$ENV{RES}/values*/*.xml")) {    # <macro> definitions (material 1.7+)
      open(my $h, "<", $f) or next; local $/; my $t = <$h>;
      while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $macro{$1} = $2 } }
    open(my $c, ">>", $ENV{COMPAT}) or die;
    while (<>) {
      my $values = $ARGV =~ m{/values[^/]*/[^/]*$};
      s{^[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}msg;             # drop macro definitions
      for my $i (1..5) { last unless s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge }
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;                # <id name=x/> -> <item type="id">
      s{<attr\s+format="[^"]*"\s+(name="android:[^"]+")}{<attr $1}g;             # no format= on android: attrs
      s{<attr\s+(name="android:[^"]+")\s+format="[^"]*"}{<attr $1}g;
      s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
      # android:X newer than the framework: styleable entry -> local attr android_X (same R field name),
      # style items and XML attributes are dropped
      s{<attr\s+name="android:(\w+)"}{ $fw{$1} ? "<attr name=\"android:$1\"" : do { print $c "$1\n"; "<attr name=\"android_$1\"" } }ge;
      s{^[ \t]*<item\s+name="android:(\w+)"\s*>[^<]*</item>[ \t]*\n?}{ $fw{$1} ? $& : "" }gme;
      s{\s+android:(\w+)="[^"]*"}{ $fw{$1} ? $& : "" }ge unless $values;
      s{="\@id/}{="\@+id/}g unless $values;                                      # aapt1 has no forward @id refs
      print;
    }'
}

RES_ARGS=()
PKGS=()
for aar in "$OUT"/aar/main/*.aar; do
  name=$(basename "$aar" .aar); d=$EXP/$name
  mkdir -p "$d"; unzip -qq -o "$aar" -d "$d"
  unpack_classes "$d" "$OUT/classes"
  if [ -d "$d/res" ]; then
    # aapt v1 + API-29 framework: drop resource dirs qualified for a newer API level
    for q in "$d"/res/*-v*; do
      [ -d "$q" ] || continue
      v=$(basename "$q" | sed -nE 's/.*-v([0-9]+)$/\1/p')
      if [ -n "$v" ] && [ "$v" -gt "$FRAMEWORK_API" ]; then rm -rf "$q"; fi
    done
    fix_res_for_aapt1 "$d/res"
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
# test-only AARs (e.g. androidx.test:monitor pulled by Robolectric): classes only
for aar in "$OUT"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  [ -e "$OUT/aar/main/$name.aar" ] && continue
  d=$EXP/test-$name; mkdir -p "$d"; unzip -qq -o "$aar" -d "$d"
  unpack_classes "$d" "$OUT/test-classes"
done

COMPAT_RES=$OUT/aapt-compat-res
rm -rf "$COMPAT_RES"; mkdir -p "$COMPAT_RES/values"
{ echo '<resources>'
  sort -u "$OUT/compat-attrs.txt" | sed 's/.*/  <attr name="android_&" format="reference|string|color|dimension|float|integer|boolean|fraction"\/>/'
  echo '</resources>'; } > "$COMPAT_RES/values/compat_attrs.xml"
RES_ARGS+=(-S "$COMPAT_RES")

APP_PKG=$(grep -oE 'package="[^"]+"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -A "$BASE/src/main/assets" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  -F "$OUT/samagps.ap_" 2>&1 | { grep -v "due to ANDROID_AAPT_IGNORE" || true; }
[ "${PIPESTATUS[0]}" -eq 0 ] || { echo "aapt failed" >&2; exit 1; }

# Library code reads <libpkg>.R$<type>.<name> at run time. Instead of aapt --extra-packages (one full copy of
# every id per library package: ~2 MB of R.java each), make the app's R nested classes non-final and give each
# library package an R whose nested classes extend them: JVM field resolution walks up to the superclass.
APP_R=$GEN/${APP_PKG//.//}/R.java
sed -i -E 's/^(    public static) final (class [a-z_]+ \{)/\1 \2/' "$APP_R"
TYPES=$(sed -nE 's/^    public static class ([a-z_]+) \{.*/\1/p' "$APP_R")
for pkg in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$pkg" = "$APP_PKG" ] && continue
  dir=$GEN/${pkg//.//}; mkdir -p "$dir"
  { echo "package $pkg;"; echo "public final class R {"; echo "  private R() {}"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$dir/R.java"
done
echo "aapt: R for $APP_PKG + $(printf '%s\n' "${PKGS[@]}" | sort -u | wc -l) library packages; resource apk $OUT/samagps.ap_"
