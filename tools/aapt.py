#!/usr/bin/env python3
"""Runs Debian's aapt over the app's manifest and res/ plus every library's res/ (unpacked by
tools/unpack_aars.py): writes R for com.peldato.pplus2.migrated and each library package into
GEN, and the packaged resources that Robolectric loads into APK."""
import os, re, subprocess, sys

deps_target, root, gen, apk = sys.argv[1:5]
packages = [p for p in open(f'{deps_target}/aar-packages.txt').read().split() if p]
resdirs = [r for r in open(f'{deps_target}/aar-res.txt').read().split() if r]
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '--min-sdk-version', '21', '--target-sdk-version', '34',
       '-M', f'{root}/src/main/AndroidManifest.xml',
       '-I', '/usr/share/android-framework-res/framework-res.apk',
       '--custom-package', 'com.peldato.pplus2.migrated',
       '-S', f'{root}/src/main/res']
for r in resdirs:
    cmd += ['-S', r]
cmd += ['--extra-packages', ':'.join(packages), '-J', gen, '-F', apk]
# the app's assets go into the package too; models stay uncompressed so openFd can map them
if os.path.isdir(f'{root}/src/main/assets'):
    cmd += ['-A', f'{root}/src/main/assets', '-0', 'tflite']
subprocess.run(['mkdir', '-p', gen], check=True)
if subprocess.run(cmd).returncode:
    sys.exit(1)
# core >= 1.7 reads android:lStar, which aapt v1 doesn't know: its own lStar stands in.
core = f'{gen}/androidx/core/R.java'
text = open(core).read()
text = re.sub(r'(public static final int ColorStateListItem_lStar = (\d+);)',
              r'\1\n        public static final int ColorStateListItem_android_lStar = \2;', text)
open(core, 'w').write(text)
