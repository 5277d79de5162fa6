#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin has copied
# every AAR into target/aar/{main,test}/<groupId>.<artifactId>-<version>.aar.
# Usage: android-build.sh BASEDIR TARGETDIR APP_PACKAGE
set -euo pipefail
base=$1 target=$2 app_pkg=$3
aar=$target/aar
gen=$target/generated-sources/r
out=$target/android
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen" "$out"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

unz() { # ZIP DEST  (unzip if present, else the JDK's jar tool)
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi
}

# 1. unzip each AAR; its classes.jar + libs/*.jar -> class directories
#    (Maven never puts an AAR on a class path)
unpack_aars() { # DIR_WITH_AARS DEST_CLASSES
  local a d j
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    rm -rf "$d" && mkdir -p "$d"
    unz "$a" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unz "$j" "$2"
    done
  done
  return 0
}
unpack_aars "$aar/main" "$target/classes"
unpack_aars "$aar/test" "$target/test-classes"

# 2. aapt over app res + every AAR res; R.java for the app and every AAR package (same ids)
res_args=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")   # first -S wins on conflicts
pkgs=()
for d in "$aar"/main/*/; do  # alphabetical; only matters for duplicate resources
  # androidx res redefine the support library's attributes; their R classes come from --extra-packages
  case $(basename "$d") in androidx.*) ;; *)
    if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then res_args+=(-S "${d}res"); fi;;
  esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$gen"/* "$out/resources.apk"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  -J "$gen" --extra-packages "$extra" \
  -F "$out/resources.apk"

# 3. The stand-in school server's certificate for the hosts the code names, and the app JVM's trust store
srv=$target/server
if [ ! -f "$srv/truststore.jks" ]; then
  mkdir -p "$srv"
  san=$(awk '!/^#/ && NF>1 {printf "%sdns:%s", (n++ ? "," : ""), $2}' "$base/stubs/server/hosts")
  keytool -genkeypair -keystore "$srv/server.jks" -storepass changeit -keypass changeit -alias server \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=school-server -ext "san=$san" >/dev/null 2>&1
  keytool -exportcert -keystore "$srv/server.jks" -storepass changeit -alias server -file "$srv/server.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -keystore "$srv/truststore.jks" -storepass changeit -alias server -file "$srv/server.cer" >/dev/null 2>&1
fi

# 4. Tell Robolectric where the manifest and the resource apk are
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.apk
android_custom_package=$app_pkg
PROPS
