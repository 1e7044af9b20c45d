#!/bin/bash
# README's start command: builds the app, then runs it under Robolectric against the backend's
# stand-in on 127.0.0.1 (src/test/.../start/AppStart), printing each screen it reaches.
# Usage: build/start.sh [EMAIL PASSWORD]   (signed in as that seeded user; signed out without)
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
mvn -q -B test-compile > target/start-build.log 2>&1 || { cat target/start-build.log; exit 1; }
mvn -q -B exec:exec -Dexec.executable=java -Dexec.classpathScope=test \
  -Dexec.args="-Xmx2g --add-opens java.base/java.io=ALL-UNNAMED -cp %classpath com.ixvobex.studyedge.start.AppStart $*"
