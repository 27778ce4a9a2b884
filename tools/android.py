#!/usr/bin/env python3
"""Run before Maven (tools/test.sh does): installs the AAR closure of pom.xml as jars into a project-local
repository, pins the highest requested version of each artifact in an imported BOM, runs aapt for R and the .ap_."""
import io, os, re, shutil, subprocess, sys, zipfile, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.abspath(sys.argv[1] if sys.argv[1:] else os.path.join(ROOT, '.m2repo'))
GEN = os.path.join(ROOT, 'target', 'android')
FW = '/usr/share/android-framework-res/framework-res.apk'
BOM = ('welralix', 'moneycalculator-bom', '0')
models = {}


def path(g, a, v, ext):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def txt(e, k, sub=str):
    return sub((e.findtext(k) or '').strip())


def vmax(a, b):
    key = lambda v: [(2, int(p), '') if p.isdigit() else (0, 0, p) for p in re.split(r'[.-]', v)] + [(1, 0, '')]
    return b if a is None or key(b) > key(a) else a


def write(f, text):
    os.makedirs(os.path.dirname(f), exist_ok=True)
    with open(f, 'w') as o:
        o.write(text)


def model(g, a, v, f=None):
    if (g, a, v) in models:
        return models[g, a, v]
    x = ET.parse(f or path(g, a, v, 'pom')).getroot()
    for e in x.iter():
        e.tag = e.tag.split('}')[-1]
    par, props, dm, own = x.find('parent'), {}, {}, {}
    if par is not None:
        pm = model(*(txt(par, k) for k in ('groupId', 'artifactId', 'version')))
        props.update(pm['props']), dm.update(pm['dm'])
    props.update({e.tag: (e.text or '').strip() for e in x.findall('properties/*')})
    for k, val in (('groupId', g), ('artifactId', a), ('version', v)):
        props[k] = props['project.' + k] = props['pom.' + k] = val

    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m[1], m[0]), s)
        return s

    def deps(where):
        for d in x.findall(where + '/dependency'):
            vs = re.sub(r'[\[\]()]', '', txt(d, 'version', sub)).split(',')
            yield dict(g=txt(d, 'groupId', sub), a=txt(d, 'artifactId', sub), v=next((i for i in vs if i), ''),
                       type=txt(d, 'type') or 'jar', scope=txt(d, 'scope') or 'compile', opt=txt(d, 'optional', sub) == 'true',
                       excl={(txt(e, 'groupId'), txt(e, 'artifactId')) for e in d.findall('exclusions/exclusion')})
    for d in deps('dependencyManagement/dependencies'):
        if d['scope'] != 'import':
            own[d['g'], d['a']] = d['v']
        elif (d['g'], d['a'], d['v']) != BOM:
            for k, val in model(d['g'], d['a'], d['v'])['dm'].items():
                dm.setdefault(k, val)
    dm.update(own)
    ds = [dict(d, v=d['v'] or dm.get((d['g'], d['a']), '')) for d in deps('dependencies')]
    models[g, a, v] = m = dict(pack=txt(x, 'packaging') or 'jar', deps=ds, dm=dm, own=own, props=props)
    return m


def fetch(coords, typ, check=True):
    if not coords:
        return
    f = os.path.join(GEN, 'fetch.xml')
    write(f, '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>0</version>'
          '<dependencies>' + ''.join(
              f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{typ}</type>'
              '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
              for g, a, v in coords) + '</dependencies></project>')
    r = subprocess.run(['mvn', '-B', '-q', '-f', f, f'-Dmaven.repo.local={REPO}',
                        'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve'], capture_output=True, text=True)
    if r.returncode and check:
        sys.exit(r.stdout[-5000:] + r.stderr[-2000:])


def closure(roots, forced, excl):
    """Like Gradle: each artifact at the highest version that the winners' POMs (and their constraints) request."""
    want, tried = {}, set()
    while True:
        req, aar, cons, seen = {}, set(), {}, set()
        for d in roots:
            req[d['g'], d['a']] = vmax(req.get((d['g'], d['a'])), d['v'])
        todo = list(req)
        while todo:
            ga = todo.pop()
            v = forced.get(ga) or want.get(ga) or req[ga]
            if ga in seen or not os.path.exists(path(*ga, v, 'pom')):
                continue
            seen.add(ga)
            m = model(*ga, v)
            aar |= {ga} if m['pack'] == 'aar' else set()
            for k, cv in m['own'].items():
                cons[k] = vmax(cons.get(k), cv)
            for d in m['deps']:
                k = (d['g'], d['a'])
                if d['scope'] in ('compile', 'runtime') and not d['opt'] and d['v'] and not any(
                        e[0] in (k[0], '*') and e[1] in (k[1], '*') for e in excl):
                    req[k] = vmax(req.get(k), d['v'])
                    aar |= {k} if d['type'] == 'aar' else set()
                    todo.append(k)
        new = {k: forced.get(k) or vmax(v, cons.get(k, v)) for k, v in req.items()}
        miss = {(*k, v) for k, v in new.items() if not os.path.exists(path(*k, v, 'pom'))}
        if new == want and miss <= tried:
            if miss:
                sys.exit(f'not served: {sorted(miss)}')
            return want, aar & set(want)
        fetch(sorted(miss - tried), 'pom', False)
        tried |= miss
        want = new


def jar(out, blobs):
    names = {'META-INF/MANIFEST.MF'}
    with zipfile.ZipFile(out + '.tmp', 'w', zipfile.ZIP_DEFLATED) as o:
        o.writestr('META-INF/MANIFEST.MF', 'Manifest-Version: 1.0\n')
        for b in blobs:
            with zipfile.ZipFile(io.BytesIO(b)) as s:
                for i in s.infolist():
                    if i.filename not in names and not i.is_dir():
                        names.add(i.filename)
                        o.writestr(i, s.read(i))
    os.replace(out + '.tmp', out)


def fix(text, known):
    """What aapt of API 29 rejects: <id name=..> and android: attributes newer than its framework."""
    text = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m[0] if m[1] in known else '', text)
    return re.sub(r'<(attr|item) name="android:(\w+)"[^>]*?(/>|>.*?</\1>)', lambda m: m[0] if m[2] in known else '',
                  text, flags=re.S)


def resources(want, aar):
    dump = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
    known, dirs, libs = set(re.findall(r'android:attr/(\w+)', dump)), [], []
    shutil.rmtree(os.path.join(GEN, 'res'), ignore_errors=True)
    for g, a in sorted(aar):
        with zipfile.ZipFile(path(g, a, want[g, a], 'aar')) as z:
            rtxt = z.read('R.txt').decode() if 'R.txt' in z.namelist() else ''
            if rtxt.strip():
                libs.append((re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode())[1], rtxt))
            d = os.path.join(GEN, 'res', f'{g}.{a}')
            for n in z.namelist():
                if n.startswith('res/') and not n.endswith('/'):
                    data = z.read(n)
                    os.makedirs(os.path.dirname(os.path.join(d, n)), exist_ok=True)
                    with open(os.path.join(d, n), 'wb') as o:
                        o.write(fix(data.decode(), known).encode() if n.endswith('.xml') else data)
            dirs += [d + '/res'] if os.path.isdir(d) else []
    return dirs, libs


def aapt(dirs, libs):
    man, r = os.path.join(GEN, 'AndroidManifest.xml'), os.path.join(GEN, 'r')
    text = open(os.path.join(ROOT, 'src/main/AndroidManifest.xml')).read()
    if not re.search(r'<manifest[^>]*package=', text):
        text = text.replace('<manifest', '<manifest package="welralix.moneycalculator"', 1)
    write(man, text)
    pkg = re.search(r'<manifest[^>]*package="([^"]+)"', text)[1]
    shutil.rmtree(r, ignore_errors=True)
    os.makedirs(r)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--min-sdk-version', '21', '--target-sdk-version', '34',
           '-M', man, '-I', FW, '-J', r, '--output-text-symbols', GEN, '-F', os.path.join(GEN, 'app.ap_')]
    for d in [os.path.join(ROOT, 'src/main/res')] + dirs:
        cmd += ['-S', d] if os.path.isdir(d) else []
    subprocess.run(cmd, check=True)
    final = {}
    for line in open(os.path.join(GEN, 'R.txt')):
        jt, ty, name, val = line.rstrip('\n').split(' ', 3)
        final[ty, name] = (jt, val)
    classes = {}
    for lib, rtxt in libs:
        for line in rtxt.splitlines():
            jt, ty, name, val = line.split(' ', 3)
            classes.setdefault(lib, {}).setdefault(ty, {})[name] = final.get((ty, name), (jt, val))
    for lib, types in classes.items():
        if lib != pkg and not os.path.exists(os.path.join(ROOT, 'src/main/java', *lib.split('.'), 'R.java')):
            write(os.path.join(r, *lib.split('.'), 'R.java'), f'package {lib};\npublic final class R {{\n' + ''.join(
                f'public static final class {ty} {{\n' + ''.join(
                    f'public static final {jt} {n} = {v};\n' for n, (jt, v) in sorted(syms.items())) + '}\n'
                for ty, syms in types.items()) + '}\n')
    write(os.path.join(GEN, 'config/com/android/tools/test_config.properties'),
          f'android_merged_manifest={man}\nandroid_resource_apk={GEN}/app.ap_\nandroid_custom_package={pkg}\n')


def main():
    pom = model('welralix', 'moneycalculator', '0', os.path.join(ROOT, 'pom.xml'))
    want, aar = closure(pom['deps'], pom['own'], {e for d in pom['deps'] for e in d['excl']})
    fetch([(*k, want[k]) for k in sorted(aar) if not os.path.exists(path(*k, want[k], 'aar'))], 'aar')
    for k, v in want.items():
        pf, jf = path(*k, v, 'pom'), path(*k, v, 'jar')
        text = open(pf).read()
        if '<type>aar</type>' in text:
            write(pf, text.replace('<type>aar</type>', ''))
        if os.path.exists(jf):
            continue
        if k in aar:
            with zipfile.ZipFile(path(*k, v, 'aar')) as z:
                jar(jf, [z.read(n) for n in z.namelist() if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n)])
        elif models[(*k, v)]['pack'] == 'pom':
            jar(jf, [])
    write(path(*BOM, 'pom'), f'<project><modelVersion>4.0.0</modelVersion><groupId>{BOM[0]}</groupId><artifactId>{BOM[1]}'
          f'</artifactId><version>{BOM[2]}</version><packaging>pom</packaging><dependencyManagement><dependencies>\n' + ''.join(
              f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>\n'
              for (g, a), v in sorted(want.items())) + '</dependencies></dependencyManagement></project>\n')
    aapt(*resources(want, aar))
    print(f'android.py: {len(want)} artifacts, {len(aar)} AARs as jars in {REPO}, R and .ap_ in {GEN}')


main()
