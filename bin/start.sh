#!/usr/bin/env bash
# Starts the local services, then the program.
set -euo pipefail
cd "$(dirname "$0")/.."
bash bin/services.sh
mvn -B -q -DskipTests package
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec java --add-opens java.base/java.nio=ALL-UNNAMED --add-opens java.base/sun.nio.ch=ALL-UNNAMED --add-opens java.base/jdk.internal.ref=ALL-UNNAMED -cp "target/classes:$(cat target/classpath.txt)" com.evvibex.payment.Main "$@"
