#!/bin/bash
set -e
cd "$(dirname "$0")/.."
[ -x "$(command -v aapt)" ] && [ -f /usr/share/android-framework-res/framework-res.apk ] ||
  { apt-get update -qq && apt-get install -y -qq aapt android-framework-res; }
R="${M2REPO:-$PWD/.m2repo}"
python3 tools/android.py "$R"
[ $# -gt 0 ] || set -- test
exec mvn -B -Dmaven.repo.local="$R" "$@"
