#!/usr/bin/env python3
"""Recomputes build/out-list.txt: the files of src/main/java that don't compile yet, or need one that doesn't.

kotlinc writes no class while any Kotlin file it is given fails, and javac none while any Java file fails,
so the build leaves these out. This runs both compilers the way the pom does (Kotlin first, over the Kotlin
and Java sources; then javac with Kotlin's classes), takes out each file that has an error, and repeats
until both pass. Run from the project root after `mvn -q generate-sources` (it runs that itself):
    python3 build/outlist.py            # start from nothing out
    python3 build/outlist.py --keep     # start from the current list (faster when it only grows)
Options: --target DIR (the build directory, default target; give each build running at once its own),
--out FILE (write the list there instead of build/out-list.txt), --start FILE (start from that list), --errors PREFIX... (print the compiler's
errors for the files under these paths of src/main/java as they are taken out).
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')


def opt(name, default=None):
    return sys.argv[sys.argv.index(name) + 1] if name in sys.argv else default


TARGET = os.path.abspath(opt('--target', os.path.join(ROOT, 'target')))
T = os.path.join(TARGET, 'outlist')
LIST = os.path.abspath(opt('--out', os.path.join(ROOT, 'build/out-list.txt')))
ERRORS = sys.argv[sys.argv.index('--errors') + 1:] if '--errors' in sys.argv else []
M2 = os.path.expanduser('~/.m2/repository')
KOTLIN = re.search(r'<kotlin.version>([^<]+)<', open(os.path.join(ROOT, 'pom.xml')).read()).group(1)


def run(cmd, **kw):
    return subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True, **kw)


def classpath():
    out = os.path.join(T, 'cp.txt')
    r = run(['mvn', '-q', '-o', '-Dbuild.dir=' + TARGET, 'dependency:build-classpath', '-Dmdep.includeScope=compile', '-Dmdep.outputFile=' + out])
    if r.returncode:
        sys.exit(r.stdout + r.stderr)
    jars = [j for j in open(out).read().strip().split(':') if j.endswith('.jar')]
    aar = os.path.join(TARGET, 'aar')
    for d in sorted(os.listdir(aar)):
        for j in [os.path.join(aar, d, 'classes.jar')] + [os.path.join(aar, d, 'libs', x) for x in
                                                           (os.listdir(os.path.join(aar, d, 'libs')) if os.path.isdir(os.path.join(aar, d, 'libs')) else [])]:
            if os.path.exists(j):
                jars.append(j)
    return jars


def kotlin_compiler():
    m = lambda g, a, v: os.path.join(M2, g.replace('.', '/'), a, v, '%s-%s.jar' % (a, v))
    return ':'.join([m('org.jetbrains.kotlin', 'kotlin-compiler-embeddable', KOTLIN), m('org.jetbrains.kotlin', 'kotlin-stdlib', KOTLIN),
                     m('org.jetbrains.kotlin', 'kotlin-script-runtime', KOTLIN), m('org.jetbrains.kotlin', 'kotlin-reflect', '1.6.10'),
                     m('org.jetbrains.kotlin', 'kotlin-daemon-embeddable', KOTLIN), m('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.8.0'),
                     m('org.jetbrains', 'annotations', '13.0')])


STUBS = os.path.join(ROOT, 'stubs/lib')


def all_sources():
    # src/main/java files by their path there; stubs/lib files as stubs/lib/<path>
    res = []
    for base, prefix in ((SRC, ''), (STUBS, 'stubs/lib/')):
        for d, _, fs in os.walk(base):
            for f in fs:
                if f.endswith(('.java', '.kt')):
                    res.append(prefix + os.path.relpath(os.path.join(d, f), base))
    return sorted(res)


def placed(work, s):
    # kotlinc finds Java sources by package path under a root: stubs/lib files get a root of their own
    return os.path.join(work + '-stubs', s[len('stubs/lib/'):]) if s.startswith('stubs/lib/') else os.path.join(work, s)


def key(work, p):
    return 'stubs/lib/' + os.path.relpath(p, work + '-stubs') if p.startswith(work + '-stubs/') else os.path.relpath(p, work)


def origin(s):
    return os.path.join(STUBS, s[len('stubs/lib/'):]) if s.startswith('stubs/lib/') else os.path.join(SRC, s)


def report(text, ext, work, bad):
    if not ERRORS:
        return
    for block in re.split(r'\n(?=\S)', text):
        m = re.match(r'(?:e: )?(?:file://)?(\S+?\.(?:kt|java)):\d+', block)
        if m:
            rel = key(work, os.path.join(ROOT, m.group(1)))
            if rel.endswith(ext) and any(rel.startswith(e) for e in ERRORS):
                print(block)


def main():
    r = run(['mvn', '-q', '-o', '-Dbuild.dir=' + TARGET, 'generate-sources'])
    if r.returncode:
        sys.exit(r.stdout + r.stderr)
    os.makedirs(T, exist_ok=True)
    cp = classpath()
    extra_roots = [os.path.join(TARGET, 'generated-sources/r'), os.path.join(TARGET, 'generated-sources/buildconfig')]
    extra_roots = [x for x in extra_roots if os.path.isdir(x)]
    out = set()
    start = opt('--start', os.path.join(ROOT, 'build/out-list.txt') if '--keep' in sys.argv else None)
    if start and os.path.exists(start):
        out = {l.strip() for l in open(start) if l.strip() and not l.startswith('#')}
    sources = all_sources()
    rnd = 0
    skip_kotlin = False  # set when only Java files went out and no Kotlin file names them
    while True:
        rnd += 1
        inn = [s for s in sources if s not in out]
        work = os.path.join(T, 'src')
        shutil.rmtree(work, ignore_errors=True)
        shutil.rmtree(work + '-stubs', ignore_errors=True)
        os.makedirs(work + '-stubs')
        for s in inn:
            os.makedirs(os.path.dirname(placed(work, s)), exist_ok=True)
            os.link(origin(s), placed(work, s))
        kout = os.path.join(T, 'kotlin-classes')
        kts = [s for s in inn if s.endswith('.kt')]
        bad = set()
        if kts and not skip_kotlin:
            shutil.rmtree(kout, ignore_errors=True)
            parcelize = os.path.join(M2, 'org/jetbrains/kotlin/kotlin-parcelize-compiler', KOTLIN, 'kotlin-parcelize-compiler-%s.jar' % KOTLIN)
            r = run(['java', '-Xmx4g', '-cp', kotlin_compiler(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-nowarn', '-no-stdlib',
                     '-no-reflect', '-jvm-target', '17', '-Xplugin=' + parcelize,
                     '-Xnullability-annotations=@android.annotation:ignore', '-cp', ':'.join(cp), '-d', kout, work, work + '-stubs'] + extra_roots)
            for m in re.finditer(r'^(?:e: )?(?:file://)?(\S+?\.kt):\d+:\d+:? error', r.stdout + r.stderr, re.M):
                p = os.path.join(ROOT, m.group(1))
                if p.startswith(work):
                    bad.add(key(work, p))
            report(r.stdout + r.stderr, '.kt', work, bad)
            if r.returncode and not bad:
                sys.exit('kotlinc failed with no file to blame:\n' + (r.stdout + r.stderr)[-5000:])
        if not bad:
            jout = os.path.join(T, 'java-classes')
            shutil.rmtree(jout, ignore_errors=True)
            javas = [placed(work, s) for s in inn if s.endswith('.java')]
            for root in extra_roots:
                for d, _, fs in os.walk(root):
                    javas += [os.path.join(d, f) for f in fs if f.endswith('.java')]
            argfile = os.path.join(T, 'javac-files.txt')
            open(argfile, 'w').write('\n'.join(javas))
            lombok = os.path.join(M2, 'org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar')
            r = run(['javac', '-J-Xmx3g', '--release', '17', '-nowarn', '-Xmaxerrs', '100000', '-implicit:none', '-processorpath', lombok,
                     '-cp', ':'.join(cp + [kout]), '-d', jout, '@' + argfile])
            for m in re.finditer(r'^(\S+?\.java):\d+: error', r.stdout + r.stderr, re.M):
                p = os.path.join(ROOT, m.group(1))
                if p.startswith(work):
                    bad.add(key(work, p))
            report(r.stdout + r.stderr, '.java', work, bad)
            if r.returncode and not bad:
                sys.exit('javac failed with no file of src/main/java to blame:\n' + (r.stdout + r.stderr)[-5000:])
        print('round %d: %d in, %d newly out' % (rnd, len(inn), len(bad)), flush=True)
        if not bad:
            break
        out |= bad
        names = {os.path.basename(b)[:-5] for b in bad if b.endswith('.java')}
        skip_kotlin = all(b.endswith('.java') for b in bad) and not any(
            re.search(r'\b(%s)\b' % '|'.join(map(re.escape, names)), open(origin(k), encoding='utf-8', errors='replace').read())
            for k in kts if k not in bad)
    with open(LIST, 'w') as f:
        f.write('# Files of src/main/java that the build leaves out: each has an error, or needs a file that has one.\n'
                '# Recompute with: python3 build/outlist.py (see its top). The README says what is out and why.\n')
        f.write(''.join(s + '\n' for s in sorted(out)))
    print('%d of %d files out' % (len(out), len(sources)))


main()
