#!/usr/bin/env python3
"""The app's compiled source set (run by exec-maven-plugin in generate-sources, see pom.xml).

Mirrors src/main/java and stubs/android into target/src-main as symbolic links, leaving out
every file that keep-out.txt names (one path a line under src/main/java, '#' comments).
kotlinc and javac compile target/src-main, so a file kept out is compiled by neither.
usage: source_set.py KEEP_OUT_LIST OUT_DIR SRC_DIR [SRC_DIR ...]
"""
import os
import shutil
import sys


def main():
    keep_out_list, out, srcs = sys.argv[1], sys.argv[2], sys.argv[3:]
    keep_out = set()
    for line in open(keep_out_list, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            keep_out.add(line)
    shutil.rmtree(out, ignore_errors=True)
    found = set()
    for src in srcs:
        for root, _, files in os.walk(src):
            for f in files:
                path = os.path.join(root, f)
                rel = os.path.relpath(path, src)
                if rel in keep_out:
                    found.add(rel)
                    continue
                target = os.path.join(out, rel)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                os.symlink(os.path.abspath(path), target)
    stale = keep_out - found
    if stale:
        sys.exit("[source_set] keep-out.txt names files that do not exist: " + ", ".join(sorted(stale)))
    print(f"[source_set] {len(keep_out)} files kept out of the build (keep-out.txt)")


if __name__ == "__main__":
    main()
