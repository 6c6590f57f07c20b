#!/usr/bin/env bash
# The program's start: builds the app, then launches it under Robolectric with the stand-in ad
# server up, runs the steps given as arguments and prints the screen after each (see README).
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
exec java ${ADSERVER_PORT:+-Dadserver.port=$ADSERVER_PORT} -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/classes:target/test-classes:target/androidx-test-monitor/classes.jar:$(cat target/test-classpath.txt)" \
  start.AppStart "$@"
