#!/usr/bin/env python3
"""checkr.py AAPT_R.java HAND_R.java [...]: every hand-written constant that aapt assigned must equal aapt's number
(styleable skipped; names res/ does not define are not in aapt's R and are not checked)."""
import re, sys
def ids(path):
    t = re.sub(r'/\*.*?\*/|//[^\n]*', '', open(path, encoding='utf-8').read(), flags=re.S); d = {}
    for m in re.finditer(r'class\s+(\w+)\s*\{([^{}]*)\}', t):
        if m.group(1) != 'styleable':
            for f in re.finditer(r'int\s+(\w+)\s*=\s*(0[xX][0-9a-fA-F]+|\d+)\s*;', m.group(2)):
                d[m.group(1) + '.' + f.group(1)] = int(f.group(2), 0)
    return d
aapt = ids(sys.argv[1]); bad = checked = 0
for hand in sys.argv[2:]:
    for k, v in sorted(ids(hand).items()):
        if k in aapt:
            checked += 1
            if aapt[k] != v:
                bad += 1
                print('BAD %s %s hand=0x%08x aapt=0x%08x' % (hand.split('/')[-3], k, v, aapt[k]))
print('%d resource numbers checked, %d differ' % (checked, bad))
sys.exit(1 if bad else 0)
