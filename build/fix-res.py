"""Syntax-only rewrites that let aapt v1 (API 29 framework) read newer AndroidX/Material resources.
Run by build/prepare.sh over each unpacked AAR's res/ folder, in place."""
import glob, os, re, sys

for path in glob.glob(os.path.join(sys.argv[1], 'values*', '*.xml')):
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)

    def dedupe(m):  # an attr named twice in one styleable
        seen, out = set(), []
        for part in re.split(r'(<attr\b[^>]*?(?:/>|>.*?</attr>))', m.group(2), flags=re.S):
            n = re.match(r'<attr\b[^>]*\bname="([^"]+)"', part)
            if n:
                if n.group(1) in seen:
                    continue
                seen.add(n.group(1))
            out.append(part)
        return m.group(1) + ''.join(out) + m.group(3)
    new = re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', dedupe, new, flags=re.S)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<attr name="android:lStar"\s*/>', '', new)
    new = re.sub(r'<item name="android:lStar">[^<]*</item>', '', new)
    new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)%</dimen>', r'<item type="fraction" name="\1">\2%</item>', new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)

# every @id that a file names is declared, as aapt v1 wants
ids = set()
for path in glob.glob(os.path.join(sys.argv[1], '*', '*.xml')):
    ids.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', open(path, encoding='utf-8').read()))
if ids:
    with open(os.path.join(sys.argv[1], 'values', 'fix_res_ids.xml') if os.path.isdir(os.path.join(sys.argv[1], 'values')) else os.devnull, 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.write(''.join('    <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
        f.write('</resources>\n')
