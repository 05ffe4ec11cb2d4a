#!/usr/bin/env bash
# Starts the local services, then the program.
set -euo pipefail
cd "$(dirname "$0")/.."
bash bin/services.sh
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime
exec java -cp "target/classes:$(cat target/classpath.txt)" com.evvibex.payment.Main "$@"
