#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources): Debian's aapt compiles
# src/main/res with every AAR's resources into the R classes and the resource package
# that Robolectric loads. aapt 1 refuses a few newer library resources; they are mended
# in a copy under target/, never in the local repository.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="app blog.storybox.android blog.selmetec.android resources res ui appresources app.injection app.resources app.fenvotra app.nav"

rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar-res" "$T/generated-sources/r" "$T/robolectric/com/android/tools"

res_args=(-S src/main/res)
for dir in "$T"/aar/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$T/aar-res/$name"
  res_args+=(-S "$T/aar-res/$name")
done

# Resources for API 31 and up name framework resources that API 29's framework-res lacks.
find "$T/aar-res" -mindepth 2 -maxdepth 2 -type d -regex '.*-v3[0-9]\(-.*\)?' -exec rm -rf {} +

# Mends for aapt 1: the API 31 attribute lStar, formats on android: attributes, forward
# @id references, <id> tags, and <macro> values and percent dimens (both inlined).
python3 - "$T/aar-res" <<'PY'
import os, re, sys
files = [os.path.join(d, f) for d, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
macros, fractions = {}, {}
for f in files:
    text = open(f, encoding='utf-8').read()
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[name] = value.strip()
    fractions.update(re.findall(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', text))
def resolve(v):
    while v.startswith('@macro/'):
        v = macros[v[7:]]
    return v
for f in files:
    text = open(f, encoding='utf-8').read()
    new = re.sub(r'\s*<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: resolve(m.group(0)), new)
    new = re.sub(r'[ \t]*<item name="android:lStar">[^<]*</item>\n?', '', new)
    new = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="lStar"/>', new)
    new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
    new = re.sub(r'(<attr)\s+format="[^"]*"(\s+name="android:[^"]*")', r'\1\2', new)
    new = re.sub(r'(<attr\s+name="android:[^"]*")\s+format="[^"]*"', r'\1', new)
    new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = new.replace('"@id/', '"@+id/')
    new = re.sub(r'[ \t]*<dimen name="[^"]+">[0-9.]+%</dimen>\n?', '', new)
    new = re.sub(r'@dimen/([A-Za-z0-9_]+)', lambda m: fractions.get(m.group(1), m.group(0)), new)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
PY

extra=$(printf '%s\n' $APP_PACKAGES | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res_args[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"

# core reads ColorStateListItem_android_lStar: it names the app's lStar attribute here.
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 perl -pi -e \
  's{^(\s*public static (?:final )?int ColorStateListItem_)lStar(\s*=\s*\d+;)}{$1lStar$2\n$1android_lStar$2}'

# Each library gets an R class with just the symbols of its R.txt, valued as in the app's R.
python3 - "$T" <<'PY'
import os, re, sys
t = sys.argv[1]
app_r = open(f"{t}/generated-sources/r/blog/selmetec/android/R.java", encoding="utf-8").read()
values = {}
for kind, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", app_r, re.S):
    for name, value in re.findall(r"public static final int (\w+)\s*=\s*([^;]+);", body):
        values[(kind, name)] = ("int", value.strip())
    for name, value in re.findall(r"public static final int\[\] (\w+)\s*=\s*(\{.*?\});", body, re.S):
        values[(kind, name)] = ("int[]", " ".join(value.split()))
for lib in sorted(os.listdir(f"{t}/aar")):
    d = f"{t}/aar/{lib}"
    if not os.path.exists(f"{d}/R.txt") or not os.path.exists(f"{d}/AndroidManifest.xml"):
        continue
    pkg = re.search(r'package="([^"]+)"', open(f"{d}/AndroidManifest.xml", encoding="utf-8").read()).group(1)
    kinds = {}
    for line in open(f"{d}/R.txt", encoding="utf-8"):
        parts = line.split()
        if len(parts) >= 3 and (parts[1], parts[2]) in values:
            kinds.setdefault(parts[1], {})[parts[2]] = values[(parts[1], parts[2])]
    if not kinds:
        continue
    out = [f"package {pkg};", "", "public final class R {"]
    for kind, fields in sorted(kinds.items()):
        out.append(f"    public static final class {kind} {{")
        out += [f"        public static final {jt} {n} = {v};" for n, (jt, v) in sorted(fields.items())]
        out.append("    }")
    out.append("}")
    os.makedirs(f"{t}/generated-sources/r/{pkg.replace('.', '/')}", exist_ok=True)
    open(f"{t}/generated-sources/r/{pkg.replace('.', '/')}/R.java", "w", encoding="utf-8").write("\n".join(out) + "\n")
PY

cat > "$T/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=blog.selmetec.android
PROPS
