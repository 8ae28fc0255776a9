#!/usr/bin/env python3
"""Packages the app's resources with the AARs' and generates R for every package, with Debian's aapt.

Usage: resources.py <target dir> <generated sources dir>
- Copies each unpacked AAR's res/ (target/aar/<name>/res) to target/aar-res/<name>, rewriting what this old aapt
  (Android 10) rejects: API 31+ folders and the android:lStar attribute, <id>/<macro> tags, re-declared android:
  attributes with a format, forward @id/ references in layouts, percent dimens. Locale folders are left out.
- Runs aapt once over src/main/res and those folders (--auto-add-overlay), writing target/resources.ap_ and R.java for
  the app package and each AAR package (--extra-packages) under the generated sources dir, then puts android:lStar
  back into the styleables that name it (the runtime framework has it), so the AARs' code finds its index.
- Writes com/android/tools/test_config.properties under target/test-classes, the binary resources Robolectric loads.
"""
import os, re, shutil, subprocess, sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
LSTAR = 0x01010647  # android.R.attr.lStar (API 31): the runtime has it, this aapt's framework does not
NOT_LANGUAGES = {'land', 'port', 'night', 'car', 'desk', 'long', 'round', 'ldrtl', 'ldltr', 'watch', 'small', 'large',
                 'normal', 'hdpi', 'mdpi', 'ldpi', 'nodpi', 'tvdpi', 'xhdpi', 'anydpi'}


def api_level(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def is_locale(folder):
    parts = folder.split('-')
    return len(parts) > 1 and (parts[1].startswith('b+') or
                                (re.fullmatch(r'[a-z]{2,3}', parts[1]) and parts[1] not in NOT_LANGUAGES))


def rewrite_values(text, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\s+name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<attr name="android:lStar"[^>]*/>', '', text)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
    # an android: attribute used in a styleable takes no format of its own
    text = re.sub(r'(<attr name="android:[A-Za-z]+")\s+format="[^"]+"', r'\1', text)
    text = re.sub(r'<attr format="[^"]+" (name="android:[A-Za-z]+")', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return inline_macros(text, macros)


def inline_macros(text, macros):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def copy_res(src, dst):
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith('values'):
            for name in os.listdir(os.path.join(src, folder)):
                with open(os.path.join(src, folder, name), encoding='utf-8') as f:
                    for m in re.finditer(r'<macro\s+name="([^"]+)">([^<]*)</macro>', f.read()):
                        macros[m.group(1)] = m.group(2).strip()
    for folder in sorted(os.listdir(src)):
        if api_level(folder) >= 31 or is_locale(folder):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            source, target = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith('.xml'):
                shutil.copyfile(source, target)
                continue
            with open(source, encoding='utf-8') as f:
                text = f.read()
            if folder.startswith('values'):
                text = rewrite_values(text, macros)
            else:
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                text = inline_macros(text, macros)
                if folder.startswith('layout'):
                    text = re.sub(r'"@id/', '"@+id/', text)
            with open(target, 'w', encoding='utf-8') as f:
                f.write(text)


def lstar_styleables(aars):
    """The styleables of the AARs that name android:lStar, which the copies leave out."""
    names = set()
    for root, _, files in os.walk(aars):
        for name in files:
            if name.endswith('.xml') and os.path.basename(root).startswith('values'):
                with open(os.path.join(root, name), encoding='utf-8') as f:
                    for m in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', f.read(), re.S):
                        if '"android:lStar"' in m.group(2):
                            names.add(m.group(1).replace('.', '_'))
    return names


def add_lstar(path, styleables):
    """Puts android:lStar back into those styleables of an R.java, so that the AARs' code finds its index."""
    with open(path, encoding='utf-8') as f:
        text = f.read()
    for name in styleables:
        m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % name, text)
        if not m or '%s_android_lStar' % name in text:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        at = sum(1 for i in ids if i < LSTAR)
        ids.insert(at, LSTAR)
        array = 'public static final int[] %s = { %s };\n        public static final int %s_android_lStar = %d;' % (
            name, ', '.join('0x%08x' % i for i in ids), name, at)
        text = text[:m.start()] + array + text[m.end():]
        text = re.sub(r'(public static final int %s_(?!android_lStar\b)\w+ = )(\d+);' % name,
                      lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= at)) + ';', text)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def main():
    target, gen = sys.argv[1], sys.argv[2]
    root = os.path.dirname(os.path.abspath(target))
    aars, out = os.path.join(target, 'aar'), os.path.join(target, 'aar-res')
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aars)):
        res = os.path.join(aars, name, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        with open(os.path.join(aars, name, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        dst = os.path.join(out, name)
        if not os.path.isdir(dst):
            copy_res(res, dst + '.tmp')
            os.rename(dst + '.tmp', dst)
        res_dirs.append(dst)
    os.makedirs(gen, exist_ok=True)
    manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
    apk = os.path.abspath(os.path.join(target, 'resources.ap_'))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen, '-M', manifest, '-I', FRAMEWORK,
           '-F', apk, '-S', os.path.join(root, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages)))]
    assets = os.path.join(root, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    styleables = lstar_styleables(aars)
    for folder, _, files in os.walk(gen):
        if 'R.java' in files:
            add_lstar(os.path.join(folder, 'R.java'), styleables)
    config = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=com.allevan.pax\n' % (apk, manifest, assets))


if __name__ == '__main__':
    main()
