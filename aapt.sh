cd target
for a in dependency/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && res="$res -S $d/res"
done
mkdir -p r
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F app.ap_ -J r || exit 1
for m in dependency/*/AndroidManifest.xml; do
  p=$(grep -o 'package="[^"]*' $m | cut -d'"' -f2); mkdir -p r/$p
  sed "s/^package .*/package $p;/" r/R.java > r/$p/R.java
done
javac -d classes r/*/R.java
