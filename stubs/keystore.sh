#!/usr/bin/env bash
# Makes the key store of the score server stand-in (server/scores/ScoreServer.java) for the name
# scores.example, unless it exists; its password is changeit. The build calls it with
# target/scores.p12, which the tests' JVM also trusts. Usage: bash stubs/keystore.sh FILE
set -e
[ -f "$1" ] && exit 0
mkdir -p "$(dirname "$1")"
keytool -genkeypair -noprompt -keystore "$1" -storetype PKCS12 -storepass changeit -alias scores \
	-dname CN=scores.example -ext SAN=dns:scores.example -keyalg RSA -keysize 2048 -validity 3650
