#!/usr/bin/env python3
"""Source step of the Maven build: the files that compile so far.

usage: sources.py OUT LIST ROOT...

Mirrors every .java and .kt file under each ROOT (src/main/java, stubs) into OUT,
leaving out the files named in LIST (one path from the project's root a line;
blank lines and lines starting with # are skipped). Kotlin and javac compile OUT.
The list holds the files that do not compile yet; it goes once it is empty.
"""
import os, shutil, sys

out, listing, roots = sys.argv[1], sys.argv[2], sys.argv[3:]
base = os.path.dirname(os.path.abspath(listing))
left_out = set()
if os.path.exists(listing):
    for line in open(listing):
        line = line.strip()
        if line and not line.startswith('#'):
            left_out.add(os.path.normpath(os.path.join(base, line)))
shutil.rmtree(out, ignore_errors=True)
kept = 0
for root in roots:
    for d, _, files in os.walk(root):
        for f in files:
            path = os.path.join(d, f)
            if f.endswith(('.java', '.kt')) and os.path.abspath(path) not in left_out:
                dest = os.path.join(out, os.path.relpath(path, root))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(path, dest)
                kept += 1
print('sources: %d files compile, %d left out (%s)' % (kept, len(left_out), os.path.basename(listing)))
