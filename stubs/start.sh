#!/bin/sh
# The start: builds the app, then runs the phone (stubs/phone/.../Phone.java, under Robolectric),
# which starts the server stand-in and the app. Steps come from standard input (see README).
cd "$(dirname "$0")/.." || exit 1
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/phone.classpath >&2 || exit 1
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:$(cat target/phone.classpath)" com.quavonex.phone.Phone
