#!/usr/bin/env python3
"""Build step for the Android parts Maven can't do: unpacks the AARs that
maven-dependency-plugin copied (classes onto the class path, res kept for aapt),
links all resources with Debian's aapt into target/resources.ap_, writes the R
classes (the app's packages from aapt, each AAR's own R from its R.txt with the
ids aapt gave), and the Robolectric test config.
Usage: android_res.py FRAMEWORK_RES_APK (run from the project root)."""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.abspath(os.path.dirname(os.path.dirname(__file__)))
T = os.path.join(ROOT, "target")
APP_PACKAGES = ["com.valroza.doctorv3", "com.valroza.utils", "com.valroza.wheelpicker",
                "com.allaria.transplant", "com.allaria.share", "com.allaria.library.common",
                "com.allaria.library.weight", "com.baidu.ai.base"]


def unpack(aar, dest):
    stamp = os.path.join(dest, ".stamp")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    open(stamp, "w").close()


def unjar(jar, out):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            # Kotlin finds an AAR's top-level functions (viewModelScope, ...) through its
            # META-INF/*.kotlin_module, so those are kept with the services.
            if n.endswith("/") or n.startswith("META-INF/") and not (
                    n.startswith("META-INF/services/") or n.endswith(".kotlin_module")):
                continue
            target = os.path.join(out, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with z.open(n) as src, open(target, "wb") as dst:
                shutil.copyfileobj(src, dst)


def package_of(d):
    m = os.path.join(d, "AndroidManifest.xml")
    if not os.path.exists(m):
        return None
    g = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
    return g.group(1) if g else None


def sanitize(src, dst):
    """aapt 10 rejects some aapt2-era forms: rewrite a copy."""
    shutil.rmtree(dst, ignore_errors=True)
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(dirpath, f), os.path.join(dst, rel, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            x = open(s, encoding="utf-8").read()
            if rel.split(os.sep)[0].startswith("values"):
                x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
                x = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', x)
                x = re.sub(r'<macro\b[^>]*>.*?</macro>', '', x, flags=re.S)
                x = re.sub(r'<dimen name="([^"]+)">\s*([0-9.]+)%\s*</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2%</item>', x)
                # android:lStar (API 31) is unknown to Debian's framework-res (API 29).
                x = re.sub(r'<attr name="android:lStar"\s*/>', '', x)
                x = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>',
                           lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), x)
            else:
                x = x.replace('"@id/', '"@+id/')
            open(d, "w", encoding="utf-8").write(x)


def read_symbols(path):
    syms = {}
    for line in open(path, encoding="utf-8"):
        p = line.split(None, 3)
        if len(p) == 4:
            syms[(p[1], p[2])] = (p[0], p[3].strip())
    return syms


def write_r(package, entries, app, gen):
    out = os.path.join(gen, *package.split("."), "R.java")
    if os.path.exists(out):
        return
    by_type = {}
    for (typ, name) in entries:
        if (typ, name) in app:
            by_type.setdefault(typ, []).append(name)
        elif name.endswith("_android_lStar") and (typ, name.replace("_android_", "_")) in app:
            # dropped in sanitize: read the styleable's own lStar instead
            app[(typ, name)] = app[(typ, name.replace("_android_", "_"))]
            by_type.setdefault(typ, []).append(name)
    lines = ["package %s;" % package, "", "public final class R {"]
    for typ in sorted(by_type):
        lines.append("  public static final class %s {" % typ)
        for name in by_type[typ]:
            jtype, value = app[(typ, name)]
            if jtype == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    framework = sys.argv[1]
    classes, test_classes = os.path.join(T, "classes"), os.path.join(T, "test-classes")
    main_aars = sorted(os.listdir(os.path.join(T, "aars", "main")))
    all_aars = sorted(os.listdir(os.path.join(T, "aars", "all")))
    res_dirs, libs = [], []
    for name in all_aars:
        test_only = name not in main_aars
        aar = os.path.join(T, "aars", "all", name)
        d = os.path.join(T, "aar", name[:-4])
        unpack(aar, d)
        out = test_classes if test_only else classes
        stamp = os.path.join(out, ".aar2-" + name)  # bump when the unpacking changes
        if not os.path.exists(stamp):
            jars = [os.path.join(d, "classes.jar")]
            if os.path.isdir(os.path.join(d, "libs")):
                jars += [os.path.join(d, "libs", j) for j in sorted(os.listdir(os.path.join(d, "libs")))
                         if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    unjar(jar, out)
            os.makedirs(out, exist_ok=True)
            open(stamp, "w").close()
        if test_only:
            continue
        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            clean = os.path.join(T, "aar-res", name[:-4])
            if not os.path.exists(clean + ".stamp"):
                sanitize(os.path.join(d, "res"), clean)
                open(clean + ".stamp", "w").close()
            res_dirs.append(clean)
        libs.append(d)
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(T, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-I", framework,
           "-J", gen, "-F", os.path.join(T, "resources.ap_"), "--output-text-symbols", symbols,
           "--extra-packages", ":".join(APP_PACKAGES)]
    if os.path.isdir(os.path.join(ROOT, "src", "main", "assets")):
        cmd += ["-A", os.path.join(ROOT, "src", "main", "assets")]
    for r in [os.path.join(ROOT, "src", "main", "res"), os.path.join(ROOT, "stubs", "res")]:
        if os.path.isdir(r):
            cmd += ["-S", r]
    for r in res_dirs:
        cmd += ["-S", r]
    subprocess.run(cmd, check=True)
    app = read_symbols(os.path.join(symbols, "R.txt"))
    for d in libs:
        rtxt, pkg = os.path.join(d, "R.txt"), package_of(d)
        if pkg and os.path.exists(rtxt) and os.path.getsize(rtxt):
            write_r(pkg, read_symbols(rtxt), app, gen)
    cfg = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_custom_package=com.allaria.transplant_dr\n")


if __name__ == "__main__":
    main()
