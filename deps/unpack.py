# Unpacks the AARs that Maven copied: classes (and libs/*.jar) into this module's classes, res (rewritten
# where Debian's aapt v1 can't read aapt2 syntax) into aar-res/<name>, and lists them with their packages.
import os, re, sys, zipfile, io, shutil
target = sys.argv[1]
classes, resroot = os.path.join(target, 'classes'), os.path.join(target, 'aar-res')
shutil.rmtree(resroot, ignore_errors=True)
os.makedirs(classes, exist_ok=True)

def unjar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for n in jar.namelist():
            if n.endswith(('.class', '.kotlin_module')) and not n.endswith('module-info.class'):
                jar.extract(n, classes)

def rewrite(path, text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]+")', r'\1 \2', text)
    text = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', text)
    for name in re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>', text):
        fractions.add(name)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="fraction" name="\1">\2</item>', text)
    if '/layout' in path:
        text = re.sub(r'"@id/', '"@+id/', text)
    return text, macros

rows = []
fractions = set()
for aar in sorted(os.listdir(os.path.join(target, 'aars'))):
    name = aar[:-4]
    with zipfile.ZipFile(os.path.join(target, 'aars', aar)) as z:
        pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        for n in z.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                unjar(z.read(n))
        res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        macros = {}
        files = {}
        for n in res:
            data = z.read(n)
            if n.endswith('.xml'):
                text, m = rewrite(n, data.decode('utf-8'))
                macros.update(m)
                files[n] = text
            else:
                files[n] = data
        for n, data in files.items():
            if isinstance(data, str):
                for k in fractions:
                    data = data.replace('@dimen/' + k + '<', '@fraction/' + k + '<')
                for k, v in macros.items():
                    data = data.replace('@macro/' + k, v)
                data = data.encode('utf-8')
            out = os.path.join(resroot, name, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(data)
        rows.append(f'{name} {pkg} {1 if res else 0}')
with open(os.path.join(resroot, 'list.txt'), 'w') as f:
    f.write('\n'.join(rows) + '\n')
