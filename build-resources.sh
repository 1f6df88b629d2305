#!/usr/bin/env bash
# Links the app's resources into target/resources.ap_ with Debian's aapt2, each
# resource pinned to the id that the two R.java files hold. Run by the pom.
set -euo pipefail
cd "$(dirname "$0")"
out=target/resources
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out"
mkdir -p "$out/npm" "$out/res/values" "$out/res/drawable" "$out/res/raw"

# The npm packages whose assets the JS bundle takes, at the versions in R's names.
declare -A assets
for spec in @expo-google-fonts/inter@0.2.3 @expo-google-fonts/inter-tight@0.2.3 \
    @expo-google-fonts/jetbrains-mono@0.2.3 expo-router@6.0.23 \
    @react-navigation/elements@2.9.15 @maplibre/maplibre-react-native@10.4.2; do
  dir="$out/npm/${spec%@*}"
  mkdir -p "$dir"
  tgz=$(cd "$out/npm" && npm pack --silent "$spec")
  tar xzf "$out/npm/$tgz" -C "$dir" --strip-components=1
  # The bundler's name: package and path, lower-cased, '/' as '_', no extension.
  while IFS= read -r file; do
    rel=${file#"$out/npm/"}
    assets[$(tr 'A-Z/' 'a-z_' <<<"${rel%.*}" | tr -cd 'a-z0-9_')]=$file
  done < <(find "$dir" -name '*.ttf' -o -name '*.png')
done

# public.xml pins every field of both R classes; a '.' of a style's name is '_' in R.
{
  echo '<resources>'
  for r in src/main/java/com/caltadex/tci/demo/R.java src/main/java/org/maplibre/reactnative/R.java; do
    awk '/static final class/ { type = $5 } /public static int/ { sub(/;/, ""); print type, $4, $6 }' "$r"
  done | while read -r type name id; do
    [[ $type == style ]] && name=${name//_/.}
    printf '  <public type="%s" name="%s" id="0x%08x" />\n' "$type" "$name" "$id"
    file=${assets[${name##*_node_modules_}]:-}
    if [[ $name == __node_modules_* && -n $file ]]; then
      cp "$file" "$out/res/$type/$name.${file##*.}"
    fi
  done
  echo '</resources>'
} > "$out/res/values/public.xml"

aapt2 compile --dir src/main/res -o "$out/app.zip"
aapt2 compile --dir "$out/res" -o "$out/bundled.zip"
aapt2 compile --dir "$out/npm/@maplibre/maplibre-react-native/android/src/main/res" -o "$out/maplibre.zip"
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml -o target/resources.ap_ \
  "$out/app.zip" "$out/bundled.zip" "$out/maplibre.zip"
