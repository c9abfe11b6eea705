#!/usr/bin/env python3
"""Copies an AAR's res/ for Debian's aapt (v1), which cannot read some of what aapt2 wrote:
<id name=../> tags, <macro> definitions (inlined where used), attributes repeated inside
one declare-styleable or given a format for android: attributes, android: attributes that API 29 lacks, fraction dimens, ids a layout uses before another declares them, and API levels past
the framework's."""
import os, re, shutil, sys

src, dst, framework_attrs = sys.argv[1], sys.argv[2], sys.argv[3]
known = set(open(framework_attrs).read().split())
shutil.rmtree(dst, ignore_errors=True)
shutil.copytree(src, dst)
for d in os.listdir(dst):  # the framework here is API 29
    v = re.search(r'-v(\d+)', d)
    if v and int(v.group(1)) > 29:
        shutil.rmtree(os.path.join(dst, d))
macros = {}
for root, _, files in os.walk(dst):
    for f in files:
        if f.endswith('.xml') and os.path.basename(root).startswith('values'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
def dedupe(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr (?:format="[^"]*" )?name="([^"]+)"', line)
        if a and a.group(1) in seen:
            continue
        if a: seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)
for root, _, files in os.walk(dst):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(root, f)
        t = open(p, encoding='utf-8').read()
        n = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        n = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', n)
        for _ in range(3):
            n = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), n)
        if not os.path.basename(root).startswith('values'):
            n = n.replace('"@id/', '"@+id/')
        n = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', n)
        n = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', n)
        n = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in known else '', n)
        n = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, n, flags=re.S)
        if n != t:
            open(p, 'w', encoding='utf-8').write(n)
