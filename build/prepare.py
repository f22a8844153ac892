#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources).

1. target/sources: src/main/java and stubs/java, less the files named in build/excluded-sources.txt.
2. The AARs that maven-dependency-plugin copied to target/aar: their classes (and libs/*.jar) go to
   target/classes (test-only AARs to target/test-classes), their res/ to target/aar-res/<name>.
3. aapt2 packages src/main/res (plus stubs/res) with the libraries' resources into target/resources.ap_ and
   writes the libraries' R classes. The app's R stays src/main/java/com/dorvalia/wmcamera/R.java: a public.xml
   made from it gives every app resource that exists the id that R.java names, and the build fails where the
   packaged ids differ from R.java.
4. The file that tells Robolectric where the manifest and the packaged resources are.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
APP = 'com.dorvalia.wmcamera'
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_R = os.path.join(BASE, 'src/main/java/com/dorvalia/wmcamera/R.java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# value types whose names R.java keeps with '_' where the XML has '.'
VALUE_TYPES = {'string', 'color', 'dimen', 'style', 'array', 'id', 'bool', 'integer', 'attr', 'plurals'}


def fresh(path):
    shutil.rmtree(path, ignore_errors=True)
    os.makedirs(path)
    return path


def excluded():
    names = set()
    with open(os.path.join(BASE, 'build/excluded-sources.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                names.add(line)
    return names


def copy_sources():
    out = fresh(os.path.join(T, 'sources'))
    skip = excluded()
    found = set()
    for root in ('src/main/java', 'stubs/java'):
        top = os.path.join(BASE, root)
        for path in glob.glob(os.path.join(top, '**', '*.*'), recursive=True):
            rel = os.path.relpath(path, top)
            if rel in skip:
                found.add(rel)
                continue
            if not rel.endswith(('.java', '.kt')):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copyfile(path, dest)
    missing = skip - found
    if missing:
        sys.exit('build/excluded-sources.txt names files that do not exist: ' + ', '.join(sorted(missing)))


def unzip_aars():
    main = {os.path.basename(p) for p in glob.glob(os.path.join(T, 'aar/main/*.aar'))}
    res_root = fresh(os.path.join(T, 'aar-res'))
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, 'aar/all/*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, 'classes' if name + '.aar' in main else 'test-classes')
        os.makedirs(dest, exist_ok=True)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    extract_jar(z.read(entry), dest)
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            if name + '.aar' not in main:
                continue
            res = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
            if not res:
                continue
            for entry in res:
                target = os.path.join(res_root, name, entry)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                data = z.read(entry)
                if entry.startswith('res/values') and entry.endswith('.xml'):
                    # aapt 1 wants ids declared as items, and no new format for a framework attribute
                    data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item type="id" name="\1"/>', data)
                    data = re.sub(rb'<attr format="[^"]*" name="(android:[^"]+)"', rb'<attr name="\1"', data)
                elif entry.startswith('res/layout') and entry.endswith('.xml'):
                    # aapt 1 does not see an id that the same layout declares further down
                    data = data.replace(b'"@id/', b'"@+id/')
                with open(target, 'wb') as f:
                    f.write(data)
            libs.append((package, os.path.join(res_root, name, 'res')))
    return libs


def extract_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith('/') or entry.startswith('META-INF/') and not entry.endswith('.kotlin_module'):
                continue
            target = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, 'wb') as f:
                f.write(jar.read(entry))


def read_r(path):
    """{(type, name): id} of the int fields of an R.java."""
    ids, kind = {}, None
    with open(path, encoding='utf-8') as f:
        for line in f:
            m = re.search(r'static final class (\w+)', line)
            if m and m.group(1) != 'R':
                kind = m.group(1)
            m = re.search(r'static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+)', line)
            if m and kind != 'styleable':
                ids[(kind, m.group(1))] = int(m.group(2), 16)
    return ids


def defined_resources(res_dirs):
    """(type, R name) of each resource that the given res folders define."""
    found = set()
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, '*', '*')):
            folder = os.path.basename(os.path.dirname(path)).split('-')[0]
            name = os.path.basename(path).split('.')[0]
            if folder != 'values':
                found.add((folder, name))
            if not path.endswith('.xml'):
                continue
            text = open(path, encoding='utf-8').read()
            for m in re.finditer(r'@\+id/(\w+)', text):
                found.add(('id', m.group(1)))
            if folder != 'values':
                continue
            for el in ET.parse(path).getroot():
                kind = el.get('type') if el.tag == 'item' else el.tag
                kind = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}.get(kind, kind)
                if kind and el.get('name'):
                    found.add((kind, el.get('name').replace('.', '_')))
    return found


def write_public(res, app_ids, lib_res):
    own = defined_resources([res])
    have = own | defined_resources(lib_res)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for (kind, name), rid in sorted(app_ids.items(), key=lambda x: x[1]):
        if (kind, name) not in have and kind != 'id':
            continue
        xml_name = name
        if kind in VALUE_TYPES and kind != 'id':
            for path in [p for r in [res] + lib_res for p in glob.glob(os.path.join(r, 'values*', '*.xml'))]:
                m = re.search(r'name="(%s)"' % name.replace('_', '[._]'), open(path, encoding='utf-8').read())
                if m:
                    xml_name = m.group(1)
                    break
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, xml_name, rid))
    # every id that R.java names is declared, so that the id type and its values stay as R.java gives them
    lines += ['    <item type="id" name="%s"/>' % name for (kind, name) in sorted(app_ids)
              if kind == 'id' and ('id', name) not in own]
    lines.append('</resources>')
    with open(os.path.join(res, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def package_resources(libs):
    res = fresh(os.path.join(T, 'res-app'))
    for src in ('src/main/res', 'stubs/res'):
        if os.path.isdir(os.path.join(BASE, src)):
            shutil.copytree(os.path.join(BASE, src), res, dirs_exist_ok=True)
    os.makedirs(os.path.join(res, 'values'), exist_ok=True)
    app_ids = read_r(APP_R)
    write_public(res, app_ids, [r for _, r in libs])
    raw = fresh(os.path.join(T, 'generated-sources/aapt-raw'))
    packages = sorted({p for p, _ in libs} | set(extra_packages()))
    # aapt2, because aapt 1 wants attr as the package's first type and R.java puts anim there (0x7f01).
    # Each res folder is compiled on its own; in the link, later -R overlays win, so the app's come last.
    flat = fresh(os.path.join(T, 'res-flat'))
    units = []
    for i, src in enumerate([r for _, r in libs] + [res]):
        units.append(os.path.join(flat, '%02d.zip' % i))
        subprocess.run(['aapt2', 'compile', '--dir', src, '-o', units[-1]], check=True)
    cmd = ['aapt2', 'link', '--auto-add-overlay', '--manifest', MANIFEST, '-I', FRAMEWORK,
           '-o', os.path.join(T, 'resources.ap_'), '--java', raw, '--extra-packages', ':'.join(packages)]
    for unit in units:
        cmd += ['-R', unit]
    if os.path.isdir(os.path.join(BASE, 'src/main/assets')):
        cmd += ['-A', os.path.join(BASE, 'src/main/assets')]
    subprocess.run(cmd, check=True)
    made = read_r(os.path.join(raw, *APP.split('.'), 'R.java'))
    wrong = ['%s.%s is 0x%08x, R.java says 0x%08x' % (key[0], key[1], rid, app_ids[key])
             for key, rid in sorted(made.items()) if key in app_ids and app_ids[key] != rid]
    if wrong:
        sys.exit('packaged resource ids differ from R.java:\n  ' + '\n  '.join(wrong))
    os.remove(os.path.join(raw, *APP.split('.'), 'R.java'))
    gen = fresh(os.path.join(T, 'generated-sources/aapt'))
    shutil.copytree(raw, gen, dirs_exist_ok=True)


def extra_packages():
    """Packages of the project's own modules whose R classes the code imports (build/r-packages.txt)."""
    path = os.path.join(BASE, 'build/r-packages.txt')
    if not os.path.exists(path):
        return []
    return [l.strip() for l in open(path, encoding='utf-8') if l.strip() and not l.startswith('#')]


def robolectric_config():
    dest = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(dest, exist_ok=True)
    with open(os.path.join(dest, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP)


if __name__ == '__main__':
    copy_sources()
    package_resources(unzip_aars())
    robolectric_config()
