#!/usr/bin/env bash
# android-prep.sh main|test <basedir> <builddir>: AAR classes -> target/(test-)classes; main: aapt -> resources.ap_ + R.java
set -euo pipefail
mode=$1; base=$2; build=$3; FW=/usr/share/android-framework-res/framework-res.apk
extract() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
unpack() { # <dir of .aar> <dir per aar> <classes dir>
  for f in "$1"/*.aar; do [ -e "$f" ] || continue; n=$(basename "$f" .aar); rm -rf "$2/$n"; extract "$f" "$2/$n"
    for j in "$2/$n/classes.jar" "$2/$n"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$3"; done; done
  rm -f "$3/META-INF/MANIFEST.MF"; }
# AARs are unpacked again only when one is newer than the last unpacking (builds may run side by side)
fresh() { [ ! -f "$1/.done" ] || [ -n "$(find "$2" -name '*.aar' -newer "$1/.done")" ]; }
if [ "$mode" = test ]; then
  if fresh "$build/aar-test" "$build/aar-files/test"; then unpack "$build/aar-files/test" "$build/aar-test" "$build/test-classes"
    mkdir -p "$build/aar-test"; touch "$build/aar-test/.done"; fi; exit 0; fi
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  [ "$(id -u)" = 0 ] || { echo "[android-prep] run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  echo "[android-prep] installing aapt android-framework-res"
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
aars=$build/aar; gen=$build/generated-sources/aapt; compat=$build/aapt-compat-res
mkdir -p "$gen" "$build/classes"
if fresh "$aars" "$build/aar-files/main"; then
rm -rf "$compat"; mkdir -p "$compat/values"
unpack "$build/aar-files/main" "$aars" "$build/classes"
# AAR res is written for aapt2; make it digestible for aapt v1
find "$aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$aars" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
# android:X unknown to API-29 framework-res (lStar, core>=1.7): styleable entry -> own attr android_X (field *_android_X stays)
aapt dump resources "$FW" | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u > "$build/framework-attrs.txt"
missing=$(comm -23 <( { grep -rhoE 'name="android:[A-Za-z0-9_]+"' "$aars"/*/res/values* | sed -E 's/name="android:(.*)"/\1/'
  grep -rhoE --exclude-dir='values*' 'android:[A-Za-z0-9_]+="' "$aars"/*/res | sed -E 's/android:(.*)="/\1/'; } | sort -u) "$build/framework-attrs.txt")
{ echo '<resources>'; for a in $missing; do
    echo "<attr name=\"android_$a\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>"
    find "$aars" -path '*/res/*' -name '*.xml' -exec sed -i -E -e "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\"/>#g" \
      -e "s#<item name=\"android:$a\">[^<]*</item>##g" -e "s#[[:space:]]android:$a=\"[^\"]*\"##g" {} +
  done; echo '</resources>'; } > "$compat/values/aapt_compat_attrs.xml"
if [ -n "$missing" ]; then echo "[android-prep] android attrs unknown to API 29, renamed/dropped:" $missing; fi
touch "$aars/.done"; fi
args=(-S "$base/src/main/res" -S "$compat"); declare -A libR=()   # leftmost -S wins
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -s "$d/R.txt" ] && libR[$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)]+=" $d/R.txt"
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
tmp=$(mktemp -d "$build/aapt-tmp.XXXXXX"); trap 'rm -rf "$tmp"' EXIT; mkdir -p "$tmp/gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$FW" "${args[@]}" \
  -J "$tmp/gen" -F "$tmp/resources.ap_" --output-text-symbols "$tmp"
# AARs ship R.txt, not R.class: one R per AAR package, its own symbols, final ids from the app's R.txt
for p in "${!libR[@]}"; do mkdir -p "$tmp/gen/${p//.//}"
  awk -v pkg="$p" 'NR==FNR { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[k]=v; jt[k]=$1; next }
    { k=$2" "$3; if (!(k in val) || seen[k]++) next; body[$2]=body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"; for (t in body) print "  public static final class " t " {\n" body[t] "  }"; print "}" }' \
    "$tmp/R.txt" ${libR[$p]} > "$tmp/gen/${p//.//}/R.java"
done
# replace only what changed, each file by a rename, so that a compiler running beside us never reads half a file
(cd "$tmp/gen" && find . -name '*.java') | while read -r f; do
  cmp -s "$tmp/gen/$f" "$gen/$f" || { mkdir -p "$(dirname "$gen/$f")"; mv "$tmp/gen/$f" "$gen/$f"; }; done
mv "$tmp/R.txt" "$build/R.txt"; mv "$tmp/resources.ap_" "$build/resources.ap_"
echo "[android-prep] resources.ap_ + R.java for app and ${#libR[@]} AAR packages"
