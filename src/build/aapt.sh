#!/bin/bash
# Runs in generate-sources (exec-maven-plugin), cwd = project basedir.
# Input: target/aar-files/*.aar (copied by maven-dependency-plugin copy-dependencies)
# Output: target/resources.ap_, target/generated-sources/aapt/**/R.java, AAR classes in
#         target/classes, target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
AAR=$T/aar
mkdir -p $T/classes $T/test-classes/com/android/tools $T/fwext
rm -rf $T/generated-sources/aapt; mkdir -p $T/generated-sources/aapt

# 1. stub "android" package with the post-API-29 public attrs/colors at their API 35 ids
aapt package -f -x -M src/build/fwext/AndroidManifest.xml -S src/build/fwext/res -F $T/fwext/fwext.apk

# 2. unpack the AARs that maven-dependency-plugin copied (its unpack goal has no 'aar' archiver)
rm -rf "$AAR"; mkdir -p "$AAR"
for f in $T/aar-files/*.aar; do n=$(basename "$f" .aar); unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$AAR/$n" 2>/dev/null || true; done
# AARs: classes into target/classes, aapt2-only res constructs rewritten for aapt v1
SARGS=(); PKGS=()
for d in "$AAR"/*/; do
  d=${d%/}
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then SARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
python3 src/build/fixres.py "$AAR"/*/res
# androidx.cardview.R is hand-written in src/main/java, so aapt must not generate it
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx -e androidx.cardview -e com.dortenix.textrepeater | paste -sd:)

# 3. compile resources; app res first (highest priority), libraries as auto-added overlays
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${SARGS[@]}" \
  -I $FW -I $T/fwext/fwext.apk \
  --min-sdk-version 24 --target-sdk-version 34 \
  --extra-packages "$EXTRA" \
  -J $T/generated-sources/aapt --output-text-symbols $T \
  -F $T/resources.ap_ 2>&1 | grep -v -e '^ResourceType W' -e 'Package not found for resource #0101' || true
[ -f $T/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }
# aapt v1 insists on attr = type 0x01; public.xml therefore swaps attr/anim, swap back now
python3 src/build/retype.py 1=4,4=1 $T/resources.ap_ $T/R.txt $T/generated-sources/aapt
# app R: the hand-written one in src/main/java is used
rm -f $T/generated-sources/aapt/com/dortenix/textrepeater/R.java

# 4. hand-written R classes must agree with the table
python3 - "$T/R.txt" src/main/java/com/dortenix/textrepeater/R.java src/main/java/androidx/cardview/R.java <<'PY'
import re, sys
table = {}
for l in open(sys.argv[1]):
    p = l.split()
    if p[0] == 'int' and p[1] != 'styleable': table[(p[1], p[2])] = int(p[3], 16)
bad = 0
for f in sys.argv[2:]:
    cls = None
    for l in open(f):
        m = re.match(r'\s*public static final class (\w+)', l)
        if m: cls = m.group(1); continue
        m = re.match(r'\s*public static (?:final )?int (\w+) = (\d+);', l)
        if m and cls != 'styleable':
            want = int(m.group(2)); got = table.get((cls, m.group(1)))
            # the app's R names resources that this project does not define; only defined ones count
            if got is None and f.endswith('textrepeater/R.java'): continue
            if got != want:
                bad += 1; print(f"R mismatch {f}: {cls}.{m.group(1)} = {hex(want)}, table has {hex(got) if got else None}")
if bad: sys.exit(1)
PY

# 5. Robolectric binary-resources config
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dortenix.textrepeater
P
