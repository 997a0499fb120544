#!/bin/sh
# Builds the app's resource package target/app.apk with Debian's aapt2, each resource at the id R.java gives it.
set -e
mkdir -p target
awk '/ class [a-z]+ /{k=$5} / int /{n=$4; if (k == "style") gsub("_", ".", n); printf "com.jaldefen.android:%s/%s = 0x%x\n", k, n, $6}' \
  src/main/java/com/jaldefen/android/R.java > target/stable-ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --stable-ids target/stable-ids.txt -o target/app.apk target/res.zip
