#!/bin/bash
# Links the app's resources with those of the AAR libraries (copied by maven-dependency-plugin
# into target/aars), keeping the ids of the committed R.java files, and puts the libraries'
# classes on the class path. Robolectric reads the result through test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/flat $T/generated-sources/r $T/classes/com/android/tools
rm -rf $T/flat/* $T/generated-sources/r/*

# Library classes: each AAR's classes.jar and libs/*.jar.
for file in $T/aars/*.aar; do
  [ -d "${file%.aar}" ] || unzip -qo "$file" -d "${file%.aar}"
done
for aar in $T/aars/*/; do
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
  done
done

# Stable ids from the committed R.java files; the package name doesn't matter to aapt2.
python3 - > $T/stable-ids.txt <<'PY'
import re, glob
seen = {}
# R names stand for dotted style names with '_'.
styles = {n.replace('.', '_'): n for v in glob.glob('src/main/res/values*/*.xml')
          for n in re.findall(r'<style name="([^"]+)"', open(v).read())}
for f in glob.glob('src/main/java/**/R.java', recursive=True):
    kind = None
    for line in open(f):
        m = re.search(r'class (\w+) \{', line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and kind != 'styleable':
            seen.setdefault((kind, m.group(1)), int(m.group(2), 0))
types = {}
for (kind, name), value in seen.items():
    types.setdefault(kind, {}).setdefault(value >> 16, []).append(name)
for kind, by_type in types.items():
    # A type keeps the type id that most of its ids have; the rest are left to aapt2.
    main = max(by_type, key=lambda t: len(by_type[t]))
    for name in by_type[main]:
        real = styles.get(name, name) if kind == 'style' else name
        print('com.elvivan.aijz.mmjz.acts:%s/%s = 0x%08x' % (kind, real, seen[(kind, name)]))
PY

RES=()
PACKAGES=()
for aar in $T/aars/*/; do
  if [ -d "${aar}res" ]; then
    name=$(basename "$aar")
    # The framework that aapt2 links against predates android:lStar.
    find "${aar}res" -name '*.xml' -exec sed -i '/android:lStar/d' {} +
    aapt2 compile --dir "${aar}res" -o $T/flat/$name.zip
    RES+=(-R $T/flat/$name.zip)
  fi
  [ -f "${aar}AndroidManifest.xml" ] && PACKAGES+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -1))
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
EXTRA=$(printf '%s:' "${PACKAGES[@]}")
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${RES[@]}" -R $T/flat/app.zip --stable-ids $T/stable-ids.txt \
  --extra-packages "${EXTRA%:}" --java $T/generated-sources/r -o $T/app.ap_ --no-version-vectors
# The committed R.java files stand for their packages.
for r in $(cd src/main/java && find . -name R.java); do rm -f $T/generated-sources/r/$r; done

cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.elvivan.aijz.mmjz.acts
PROPS
