#!/bin/sh
# Stand-in for the app's servers: (re)makes the self-signed certificate of the stand-in
# (stubs/server/keystore.p12) and the trust store that a JVM running the app uses
# (stubs/server/truststore.p12), for every host in stubs/hosts plus *.example and
# *.sample-school.example. Both stores have the password "standin". Run from the repository root.
set -e
cd "$(dirname "$0")"
SAN="dns:*.example,dns:*.sample-school.example"
for h in $(grep -v '^#' ../hosts | tr ' ' '\n' | grep '\.example$' | sort -u); do SAN="$SAN,dns:$h"; done
rm -f keystore.p12 truststore.p12 standin.crt
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 36500 -storetype PKCS12 \
  -dname "CN=stand-in.example, O=Stand-in for the app's servers" -ext "SAN=$SAN" \
  -keystore keystore.p12 -storepass standin -keypass standin
keytool -exportcert -alias standin -keystore keystore.p12 -storepass standin -rfc -file standin.crt
keytool -importcert -noprompt -alias standin -file standin.crt -storetype PKCS12 \
  -keystore truststore.p12 -storepass standin
