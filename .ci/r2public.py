#!/usr/bin/env python3
"""r2public.py RES_DIR OUT_VALUES_DIR R.java [R.java ...]
Writes public.xml pinning each resource that RES_DIR defines to the number the hand-written R classes give it,
and ids.xml declaring every id the R classes name (aapt 1 needs a pinned id declared). styleable is skipped."""
import os, re, sys
import xml.etree.ElementTree as ET

res, out, srcs = sys.argv[1], sys.argv[2], sys.argv[3:]
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
              'integer': 'integer', 'array': 'array', 'string-array': 'array', 'integer-array': 'array',
              'attr': 'attr', 'plurals': 'plurals', 'drawable': 'drawable'}
defined = set()
for folder in os.listdir(res):
    kind = folder.split('-')[0]
    for name in os.listdir(os.path.join(res, folder)):
        if kind != 'values':
            defined.add((kind, name.split('.')[0]))
            continue
        for el in ET.parse(os.path.join(res, folder, name)).getroot().iter():
            typ = el.get('type') if el.tag == 'item' else VALUE_TAGS.get(el.tag)
            if typ and el.get('name') and not el.get('name').startswith('android:'):
                defined.add((typ, el.get('name')))

pins = {}
for src in srcs:
    text = re.sub(r'/\*.*?\*/|//[^\n]*', '', open(src, encoding='utf-8').read(), flags=re.S)
    for m in re.finditer(r'class\s+(\w+)\s*\{([^{}]*)\}', text):
        typ = m.group(1)
        if typ == 'styleable':
            continue
        for f in re.finditer(r'int\s+(\w+)\s*=\s*(0[xX][0-9a-fA-F]+|\d+)\s*;', m.group(2)):
            if typ != 'id' and (typ, f.group(1)) not in defined:
                continue
            rid = int(f.group(2), 0)
            if pins.setdefault((typ, f.group(1)), rid) != rid:
                sys.exit('conflict %s/%s: 0x%08x vs 0x%08x' % (typ, f.group(1), pins[(typ, f.group(1))], rid))
os.makedirs(out, exist_ok=True)
with open(os.path.join(out, 'public.xml'), 'w') as p:
    p.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, n), i in sorted(pins.items(), key=lambda kv: kv[1]):
        p.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (t, n, i))
    p.write('</resources>\n')
with open(os.path.join(out, 'ids.xml'), 'w') as p:
    p.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, n), i in sorted(pins.items(), key=lambda kv: kv[1]):
        if t == 'id':
            p.write('    <item type="id" name="%s" />\n' % n)
    p.write('</resources>\n')
print('%d pins written to %s' % (len(pins), out))
