#!/usr/bin/env python3
"""Resource step of the Maven build (exec-maven-plugin, phase generate-sources).

1. Unpacks every AAR that maven-dependency-plugin copied to <target>/aars/{main,test}: classes.jar and
   libs/*.jar go into target/classes (test-only AARs into target/test-classes).
2. Rewrites each AAR's res folder (made for aapt2) into a form Debian's aapt1 reads.
3. Runs one `aapt package` over the app's res and every AAR's res: R.java for the manifest package, the code's
   packages and every AAR package, and the resource apk that Robolectric loads.
4. Writes com/android/tools/test_config.properties for Robolectric.

usage: resources.py <project dir> <build dir> <framework-res.apk>
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

# packages whose code reads R besides the manifest package
CODE_PACKAGES = ["com.zalroria.sukimapad", "com.common.app", "jp.velnelin.android"]
API_LEVEL = 29  # framework-res.apk of Debian's android-framework-res


def known_android_names(framework):
    """{type: set(names)} of the public resources that framework-res.apk declares."""
    out = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    names = {}
    for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\w+)/(\S+?):", out):
        names.setdefault(m.group(1), set()).add(m.group(2))
    return names


def unpack(aar, dest):
    if os.path.isdir(dest) and os.path.getmtime(dest) >= os.path.getmtime(aar):
        return
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)


# AARs built against the old support library (SmartRefreshLayout) get their class references moved to
# androidx, as the Android build's jetifier would do.
SUPPORT_TO_ANDROIDX = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/view/animation/", "androidx/interpolator/view/animation/"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
]


def jetify(data):
    """Rewrites the UTF-8 entries of a class file's constant pool with SUPPORT_TO_ANDROIDX."""
    if b"android/support/" not in data:
        return data
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old.encode(), new.encode())
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)


def copy_classes(aar_dir, classes_dir):
    jars = [os.path.join(aar_dir, "classes.jar")]
    libs = os.path.join(aar_dir, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if not os.path.isfile(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for info in z.infolist():
                if info.is_dir() or info.filename.startswith("META-INF/versions/"):
                    continue
                if info.filename.startswith("META-INF/") and not info.filename.startswith("META-INF/services/"):
                    continue
                target = os.path.join(classes_dir, info.filename)
                if os.path.exists(target) and os.path.getmtime(target) >= os.path.getmtime(jar):
                    continue
                os.makedirs(os.path.dirname(target), exist_ok=True)
                data = z.read(info)
                if info.filename.endswith(".class"):
                    data = jetify(data)
                with open(target, "wb") as dst:
                    dst.write(data)


def manifest_package(aar_dir):
    text = open(os.path.join(aar_dir, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


def qualifier_api(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


class Rewriter:
    """Turns one AAR res folder (aapt2 form) into what aapt1 accepts."""

    def __init__(self, android):
        self.android = android

    def android_ok(self, kind, name):
        return name in self.android.get(kind, ())

    def fix_android_attrs(self, text):
        # attributes android:x="..." on elements that framework-res (API 29) does not know
        def attr(m):
            return m.group(0) if self.android_ok("attr", m.group(1)) else ""
        text = re.sub(r'\s+android:(\w+)="[^"]*"', attr, text)
        # a file that refers to framework resources that API 29 lacks is left out
        for m in list(re.finditer(r'([?@])android:(\w+)/(\w+)', text)):
            if not self.android_ok(m.group(2), m.group(3)) and m.group(2) != "id":
                return None
        return text

    def values(self, text, macros):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r"<macro[^>]*>.*?</macro>", "", text, flags=re.S)
        for name, value in macros.items():
            text = text.replace("@macro/" + name, value)
        text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

        def styleable(m):
            body = m.group(0)
            seen = set()

            def one(a):
                name = a.group(1)
                if name in seen:
                    return ""
                seen.add(name)
                if name.startswith("android:"):
                    short = name[len("android:"):]
                    if not self.android_ok("attr", short):
                        if short == "lStar":
                            return '<attr name="android_lStar"/>'
                        return ""
                    return '<attr name="%s"/>' % name
                return a.group(0)
            return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', one, body, flags=re.S)
        text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)

        # style items naming framework attributes that API 29 does not know
        def item(m):
            name = m.group(1)
            if name.startswith("android:") and not self.android_ok("attr", name[len("android:"):]):
                return ""
            return m.group(0)
        text = re.sub(r'<item name="([^"]+)"[^>]*>[^<]*</item>', item, text)
        # whole entries whose value points at framework resources that API 29 lacks
        def entry(m):
            for r in re.finditer(r'[?@]android:(\w+)/(\w+)', m.group(0)):
                if r.group(1) != "id" and not self.android_ok(r.group(1), r.group(2)):
                    return ""
            return m.group(0)
        text = re.sub(r'<(color|item)\b[^>]*>[^<]*</\1>', entry, text)
        return text

    def rewrite(self, src_res, dst_res):
        shutil.rmtree(dst_res, ignore_errors=True)
        macros = {}
        for folder in sorted(os.listdir(src_res)):
            if folder.startswith("values"):
                for f in os.listdir(os.path.join(src_res, folder)):
                    t = open(os.path.join(src_res, folder, f), encoding="utf-8").read()
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                        macros[m.group(1)] = m.group(2).strip()
        for folder in sorted(os.listdir(src_res)):
            if qualifier_api(folder) > API_LEVEL:
                continue
            for f in sorted(os.listdir(os.path.join(src_res, folder))):
                src = os.path.join(src_res, folder, f)
                dst = os.path.join(dst_res, folder, f)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if not f.endswith(".xml"):
                    shutil.copyfile(src, dst)
                    continue
                text = open(src, encoding="utf-8").read()
                if folder.startswith("values"):
                    text = self.values(text, macros)
                else:
                    text = re.sub(r'"@id/', '"@+id/', text)
                    for name, value in macros.items():
                        text = text.replace("@macro/" + name, value)
                    text = self.fix_android_attrs(text)
                    if text is None:
                        continue
                with open(dst, "w", encoding="utf-8") as out:
                    out.write(text)


def main():
    project, build, framework = sys.argv[1:4]
    if shutil.which("aapt") is None or not os.path.isfile(framework):
        sys.exit("aapt and %s are needed: apt-get install aapt android-framework-res" % framework)
    work = os.path.join(build, "aapt")
    classes = os.path.join(build, "classes")
    test_classes = os.path.join(build, "test-classes")
    gen = os.path.join(build, "generated-sources", "r")
    os.makedirs(work, exist_ok=True)
    android = known_android_names(framework)
    rewriter = Rewriter(android)

    main_aars = sorted(os.listdir(os.path.join(build, "aars", "main")))
    test_dir = os.path.join(build, "aars", "test")
    test_aars = [a for a in sorted(os.listdir(test_dir)) if a not in main_aars] if os.path.isdir(test_dir) else []

    res_dirs, packages = [], []
    for aar in main_aars:
        unpacked = os.path.join(work, "aar", aar[:-4])
        unpack(os.path.join(build, "aars", "main", aar), unpacked)
        copy_classes(unpacked, classes)
        packages.append(manifest_package(unpacked))
        res = os.path.join(unpacked, "res")
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(work, "res", aar[:-4])
            stamp = dst + ".done"
            if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(unpacked):
                rewriter.rewrite(res, dst)
                open(stamp, "w").close()
            res_dirs.append(dst)
    for aar in test_aars:
        unpacked = os.path.join(work, "aar", aar[:-4])
        unpack(os.path.join(test_dir, aar), unpacked)
        copy_classes(unpacked, test_classes)

    # the rewritten styleables name android_lStar (see Rewriter.values); it is declared once here
    extra = os.path.join(work, "res", "_lstar", "values")
    os.makedirs(extra, exist_ok=True)
    with open(os.path.join(extra, "attrs.xml"), "w") as f:
        f.write('<resources><attr name="android_lStar" format="float"/></resources>\n')
    res_dirs.append(os.path.dirname(extra))

    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    app_package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    extra_packages = [p for p in dict.fromkeys(CODE_PACKAGES + packages) if p != app_package]
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    apk = os.path.join(build, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", os.path.join(project, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", framework, "--extra-packages", ":".join(extra_packages), "-J", gen, "-F", apk]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode != 0:
        sys.stderr.write(run.stdout + run.stderr)
        sys.exit("aapt failed")

    props = os.path.join(test_classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % app_package)


if __name__ == "__main__":
    main()
