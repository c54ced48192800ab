#!/bin/bash
# Web stand-in (stubs/standin): makes, at build time, what the test JVM needs to reach it.
# Usage: make.sh ADDRESS OUTDIR. Writes OUTDIR/standin.p12 (the server's key and a certificate
# naming every host below, made by keytool), OUTDIR/trust.p12 (that certificate alone, the test
# JVM's trust store) and OUTDIR/hosts (each host mapped to ADDRESS; a name it lacks fails to
# resolve, as offline). The pom passes them to the test JVM as system properties.
set -e
address=$1 out=$2 pass=changeit
# The hosts the app's code calls for its jobs. A part that needs another host adds it here.
hosts=(
  api.gurbaninow.com
  demoappstudio.com
  www.sikhnet.com
  standin.sikhnet.com
  firebasestorage.googleapis.com
)
san=$(printf 'dns:%s,' "${hosts[@]}")
mkdir -p "$out"
if [ "$(cat "$out/san" 2>/dev/null)" != "$san" ]; then
  rm -f "$out/standin.p12" "$out/trust.p12" "$out/standin.crt"
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
    -ext "SAN=${san%,}" -keystore "$out/standin.p12" -storetype PKCS12 -storepass $pass -keypass $pass 2>/dev/null
  keytool -exportcert -alias standin -keystore "$out/standin.p12" -storepass $pass -file "$out/standin.crt" 2>/dev/null
  keytool -importcert -noprompt -alias standin -file "$out/standin.crt" -keystore "$out/trust.p12" -storetype PKCS12 -storepass $pass 2>/dev/null
  echo "$san" > "$out/san"
fi
printf "$address %s\n" "${hosts[@]}" > "$out/hosts"
