#!/bin/bash
# Compiles build.list + every *.joint list here + MainActivity into /tmp/joint-build and prints the
# files with errors (Kotlin first: javac runs only once the Kotlin files compile).
cd "$(dirname "$0")/../.."
(cat build.list tools/joint/*.joint; echo com/peldato/pplus2/main/MainActivity.java) | awk 'NF && !s[$0]++' > /tmp/joint.list
mvn -B -o -q -pl app compile -Dbuild.list=/tmp/joint.list -Dapp.build.dir=/tmp/joint-build > /tmp/joint.log 2>&1; echo "rc=$?"
grep -E "^\[ERROR\] /tmp/joint-build/src/\S+\.(kt|java)" /tmp/joint.log | sed -E 's#.*/joint-build/src/##; s#(\.kt|\.java).*#\1#' | sort | uniq -c | sort -rn
