#!/usr/bin/env python3
# closure.py FILE... (paths relative to src/main/java, run there): the first-commit files not in
# build.list that FILE reaches through its imports and the class names of its own package
import os,re,sys
SRC='/work/main/src/main/java'
listed=set(l.strip() for l in open('/work/main/build.list') if l.strip())
def path_of(cls):
    p=cls.replace('.','/')
    for ext in ('.java','.kt'):
        if os.path.exists(os.path.join(SRC,p+ext)): return p+ext
    return None
pkgfiles={}
for d,_,fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.java','.kt')) and '.2.' not in f:
            rel=os.path.relpath(os.path.join(d,f),SRC)
            pkgfiles.setdefault(os.path.dirname(rel),[]).append(rel)
seen=set(); todo=list(sys.argv[1:]); out=[]
while todo:
    f=todo.pop()
    if f in seen: continue
    seen.add(f)
    if f not in listed: out.append(f)
    else:
        if f not in sys.argv[1:]: continue
    try: txt=open(os.path.join(SRC,f),errors='ignore').read()
    except: continue
    for m in re.finditer(r'^import\s+(?:static\s+)?([\w.]+)',txt,re.M):
        c=m.group(1); parts=c.split('.')
        for k in range(len(parts),1,-1):
            p=path_of('.'.join(parts[:k]))
            if p: 
                if p not in seen: todo.append(p)
                break
    words=set(re.findall(r'\b([A-Z]\w+)\b',txt))
    for g in pkgfiles.get(os.path.dirname(f),[]):
        n=os.path.basename(g).rsplit('.',1)[0]
        if n in words and g not in seen: todo.append(g)
for o in sorted(out): print(o)
