# Makes R and the resource apk with Debian's aapt (v1): app res first, then the AARs' res (unpacked by
# deps/unpack.py); framework names newer than API 29 come from a supplement apk (Supplement.java).
# Library packages get R classes whose nested classes extend the app's, so their code finds the ids.
# Usage: build-res.py <target> <android-all.jar>
import os, re, sys, shutil, subprocess
target, android_all = sys.argv[1], sys.argv[2]
here = os.path.dirname(os.path.abspath(__file__))
main = os.path.join(here, '..', 'src', 'main')
aars = os.path.join(here, '..', 'deps', 'target', 'aar-res')
fw = '/usr/share/android-framework-res/framework-res.apk'
gen, work = os.path.join(target, 'generated-sources', 'r'), os.path.join(target, 'res-work')
os.makedirs(work, exist_ok=True)

def run(*cmd, **kw):
    subprocess.run(cmd, check=True, **kw)

supp = os.path.join(work, 'supplement.apk')
if not os.path.exists(supp):
    names = os.path.join(work, 'fw-names.txt')
    dump = subprocess.run(['aapt', 'dump', 'resources', fw], capture_output=True, text=True).stdout
    with open(names, 'w') as f:
        f.write('\n'.join(sorted(set(re.findall(r'spec resource 0x\w+ (android:\w+/[\w.]+)', dump)))))
    sdir = os.path.join(work, 'supplement')
    run('java', '-cp', android_all, os.path.join(here, 'Supplement.java'), names, sdir)
    run('aapt', 'package', '-f', '-x', '-M', os.path.join(sdir, 'AndroidManifest.xml'), '-S', os.path.join(sdir, 'res'), '-F', supp)

libs = [l.split() for l in open(os.path.join(aars, 'list.txt')) if l.strip()]
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(target, 'resources.apk')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', os.path.join(main, 'AndroidManifest.xml'),
       '-J', gen, '-F', apk, '-I', supp, '-I', fw, '-S', os.path.join(main, 'res')]
if os.path.isdir(os.path.join(main, 'assets')):
    cmd += ['-A', os.path.join(main, 'assets')]
for name, pkg, has_res in libs:
    if has_res == '1':
        cmd += ['-S', os.path.join(aars, name, 'res')]
run(*cmd)

app_r = os.path.join(gen, 'com', 'dorrivik', 'sqtg', 'R.java')
text = open(app_r).read().replace('public static final class', 'public static class')
open(app_r, 'w').write(text)
kinds = re.findall(r'public static class (\w+) \{', text)
for pkg in sorted({p for _, p, _ in libs} | {'com.lannetix.are'}):
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    body = ''.join(f'  public static class {k} extends com.dorrivik.sqtg.R.{k} {{}}\n' for k in kinds)
    open(os.path.join(d, 'R.java'), 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')

tools = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(tools, exist_ok=True)
with open(os.path.join(tools, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=' + os.path.abspath(apk) + '\n')
