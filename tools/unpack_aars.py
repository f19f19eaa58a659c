#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied to TARGET/aar: merges each classes.jar and
libs/*.jar into TARGET/classes, and puts each res/ under TARGET/res/<artifact>, fixed for Debian's
aapt v1. Writes TARGET/aar-packages.txt (one manifest package a line) and TARGET/aar-res.txt."""
import glob, io, os, re, shutil, sys, zipfile

target = sys.argv[1]
classes = os.path.join(target, 'classes')
os.makedirs(classes, exist_ok=True)
packages, resdirs = [], []


def merge_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith('/') or name.startswith('META-INF/') and not name.startswith('META-INF/services/') and not name.endswith('.kotlin_module'):
                continue
            path = os.path.join(classes, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(jar.read(name))


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    return text


def fix_res(res):
    for d in glob.glob(os.path.join(res, '*')):
        m = re.search(r'-v(\d+)', os.path.basename(d))
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(d)
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        folder = os.path.basename(os.path.dirname(path))
        new = fix_values(text) if folder.startswith('values') else text
        new = re.sub(r'android:lStar="[^"]*"', '', new)
        if folder.startswith('layout'):
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


for aar in sorted(glob.glob(os.path.join(target, 'aar', '*', '*.aar'))):
    name = os.path.basename(os.path.dirname(aar))
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == 'classes.jar' or re.fullmatch(r'libs/[^/]+\.jar', entry):
                merge_jar(z.read(entry))
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res_entries = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
        if res_entries:
            out = os.path.join(target, 'res', name)
            shutil.rmtree(out, ignore_errors=True)
            for e in res_entries:
                path = os.path.join(out, e)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(z.read(e))
            fix_res(os.path.join(out, 'res'))
            resdirs.append(os.path.join(out, 'res'))
            packages.append(package)

with open(os.path.join(target, 'aar-packages.txt'), 'w') as f:
    f.write('\n'.join(sorted(set(packages))) + '\n')
with open(os.path.join(target, 'aar-res.txt'), 'w') as f:
    f.write('\n'.join(resdirs) + '\n')
