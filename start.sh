#!/bin/bash
# Starts the app the way the device would: the backend and RS485 stand-ins of stubs/ on their loopback ports,
# then the app under Robolectric from the manifest's launcher activity; type commands on standard input.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test </dev/null # keeps the typed commands for the app
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/test.classpath)" \
    org.junit.runner.JUnitCore com.zalroria.sukimapad.host.DeviceHost
