#!/usr/bin/env bash
# Maven runs this before compiling (see pom.xml). Maven leaves AARs off the class path, and the
# Android build tools are not here, so this step does their work with Debian's aapt:
#  - unpacks the AARs that Maven copied to target/aar and puts their classes in target/classes;
#  - copies the libraries' res, rewritten where they use syntax that aapt v1 rejects;
#  - pins the ids of R.java (the app's own R class) with a generated values/public.xml;
#  - compiles src/main/res with the libraries' res into target/app.ap_ and writes the
#    libraries' R classes to target/generated-sources/r;
#  - tells Robolectric where the manifest and the resource apk are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/res" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/res/app"

pkgs=() res=()
for aar in "$T"/aar/*.aar; do
  n=$(basename "$aar" .aar)
  d=$T/aar-x/$n
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
  if [ -d "$d/res" ]; then
    cp -r "$d/res" "$T/res/$n"
    res+=(-S "$T/res/$n")
  fi
done

# aapt v1 knows API 29: drop newer folders and attributes, and spell aapt2-only syntax its way.
find "$T"/res -maxdepth 2 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
perl -0777 -ne 'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' \
  "$T"/res/*/values*/*.xml > "$T/res/macros.tsv"
find "$T"/res -name '*.xml' -print0 | xargs -0 perl -0777 -pi -e '
  BEGIN { local $/ = "\n"; open my $m, "<", "'"$T"'/res/macros.tsv"; while (<$m>) { chomp; my ($k, $v) = split /\t/; $macro{$k} = $v } }
  s/<macro name=[^>]*>[^<]*<\/macro>//g;
  s/\@macro\/([\w.]+)/$macro{$1}/g;
  s/<id name=/<item type="id" name=/g;
  s/<dimen name="([^"]+)">(-?[\d.]+)%<\/dimen>/<item name="$1" type="dimen" format="fraction">$2%<\/item>/g;
  s/<attr format="[^"]*" (name="android:)/<attr $1/g;
  s/"\@id\//"\@+id\//g if $ARGV !~ m{/values};
  s/\s*android:lStar="[^"]*"//g;
  s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
  s/<item name="android:lStar">[^<]*<\/item>//g;
'

# public.xml: every resource that R.java names and src/main/res defines keeps R.java's id.
cp -r src/main/res/. "$T/res/app/"
perl -e '
  my ($r, $dir) = @ARGV;
  my $all = ""; my %files;
  for my $f (glob("$dir/*/*")) { my ($t, $n) = $f =~ m{([a-z]+)[^/]*/([^/.]+)\.[^/]+$}; $files{"$t/$n"} = 1 if $t;
    open my $h, "<", $f; local $/; $all .= <$h> if $f =~ /\.xml$/ }
  open my $h, "<", $r; my $type; my (@ids, @pub);
  while (<$h>) {
    $type = $1 if /class (\w+) \{/;
    next unless /public static int (\w+) = (\d+);/;
    my ($n, $id) = ($1, sprintf("0x%08x", $2)); my $x = $n; $x =~ s/_/./g if $type eq "style";
    my $defined = $files{"$type/$n"}
      || ($type eq "id" && $all =~ /\@\+id\/$n\b/)
      || ($type =~ /^(string|color|style|attr|array)$/ && $all =~ /<(?:\w+-)?$type name="$x"/);
    next unless $defined;
    push @ids, "    <item type=\"id\" name=\"$n\" />\n" if $type eq "id";
    push @pub, "    <public type=\"$type\" name=\"$x\" id=\"$id\" />\n";
  }
  print "<resources>\n", @ids, @pub, "</resources>\n";
' src/main/java/com/dorlalin/fytv/R.java "$T/res/app" > "$T/res/app/values/public.xml"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S "$T/res/app" "${res[@]}" -F "$T/app.ap_" -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm "$T/generated-sources/r/com/dorlalin/fytv/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.dorlalin.fytv
PROPS
