// Build script (gmavenplus, generate-sources): puts the classes of the AAR libraries on the class path and runs
// Debian's aapt over src/main/res and the libraries' resources, writing the R classes and the resource package
// that Robolectric loads.
import groovy.transform.Field
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.apache.maven.artifact.handler.DefaultArtifactHandler

@Field File target = new File(project.build.directory)
@Field File aarRoot = new File(target, 'aar')
@Field File androidDir = new File(target, 'android')
@Field String frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
@Field File rOut = new File(target, 'generated-sources/r')

def unzip(File zip, File dir) {
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { ZipEntry e ->
            File out = new File(dir, e.name)
            if (!out.canonicalPath.startsWith(dir.canonicalPath)) return
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zf.getInputStream(e) }
        }
    }
}

// Classes of an AAR: classes.jar, with libs/*.jar merged in when there are any.
File classesOf(File dir) {
    File classes = new File(dir, 'classes.jar')
    File[] libs = new File(dir, 'libs').listFiles({ f -> f.name.endsWith('.jar') } as FileFilter)
    if (!libs) return classes.exists() ? classes : null
    File merged = new File(dir, 'merged-classes.jar')
    if (merged.exists()) return merged
    Set<String> seen = new HashSet<>()
    new ZipOutputStream(new FileOutputStream(merged)).withCloseable { zos ->
        ([classes] + libs.toList()).findAll { it.exists() }.each { jar ->
            new ZipFile(jar).withCloseable { zf ->
                zf.entries().each { ZipEntry e ->
                    if (e.directory || !seen.add(e.name)) return
                    zos.putNextEntry(new ZipEntry(e.name))
                    zos << zf.getInputStream(e)
                    zos.closeEntry()
                }
            }
        }
    }
    merged
}

// 1. AARs: unpack, and point each artifact at its classes so kotlinc, javac and surefire see them.
List<File> libraryDirs = []
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'jar'
handler.language = 'java'
project.artifacts.each { a ->
    if (a.type != 'aar') return
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.version}")
    File stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) {
        dir.deleteDir()
        unzip(a.file, dir)
        stamp.text = a.file.path
    }
    File classes = classesOf(dir)
    if (classes == null) {
        classes = new File(dir, 'empty.jar')
        if (!classes.exists()) new ZipOutputStream(new FileOutputStream(classes)).withCloseable { it.putNextEntry(new ZipEntry('META-INF/')); it.closeEntry() }
    }
    a.file = classes
    a.artifactHandler = handler
    if (a.scope != 'test') libraryDirs << dir
}
project.properties['android.libraryDirs'] = libraryDirs*.path.join(File.pathSeparator)

// Kotlin keeps class names in the strings of @kotlin.Metadata too: those are moved the same way.
class KotlinMetadataRemapper extends org.objectweb.asm.ClassVisitor {
    Map<String, String> moved
    KotlinMetadataRemapper(org.objectweb.asm.ClassVisitor next, Map<String, String> moved) {
        super(org.objectweb.asm.Opcodes.ASM9, next)
        this.moved = moved
    }
    String fix(String s) {
        moved.each { from, to -> if (s.contains(from)) s = s.replaceAll(java.util.regex.Pattern.quote(from) + '(?=$|[;.$<])', java.util.regex.Matcher.quoteReplacement(to)) }
        s
    }
    org.objectweb.asm.AnnotationVisitor visitAnnotation(String desc, boolean visible) {
        def av = super.visitAnnotation(desc, visible)
        if (desc != 'Lkotlin/Metadata;') return av
        def outer = this
        return new org.objectweb.asm.AnnotationVisitor(org.objectweb.asm.Opcodes.ASM9, av) {
            org.objectweb.asm.AnnotationVisitor visitArray(String name) {
                def arr = super.visitArray(name)
                if (name != 'd2') return arr
                return new org.objectweb.asm.AnnotationVisitor(org.objectweb.asm.Opcodes.ASM9, arr) {
                    void visit(String n, Object value) { super.visit(n, value instanceof String ? outer.fix(value) : value) }
                }
            }
        }
    }
}

// Apollo Android 2 and Apollo Kotlin 4 share class names with other shapes. Apollo 2's jars are merged into one,
// and each of its classes whose name Apollo 4 also has moves from com.apollographql.apollo to
// com.apollographql.apollo2 (with every reference to it); the apollo-runtime 2 entry is pointed at that jar.
def apollo2 = project.artifacts.find { it.groupId == 'com.apollographql.apollo' && it.artifactId == 'apollo-runtime' && it.version.startsWith('2.') }
if (apollo2 != null) {
    File jar = new File(target, "apollo2/apollo2-relocated-${apollo2.version}.jar")
    if (!jar.exists()) {
        Set<String> apollo4 = new HashSet<>()
        project.artifacts.findAll { it.groupId == 'com.apollographql.apollo' && it.version.startsWith('4.') }.each { a ->
            new ZipFile(a.file).withCloseable { zf -> zf.entries().each { if (it.name.endsWith('.class')) apollo4 << it.name } }
        }
        File repo = new File(session.localRepository.basedir)
        List<File> jars = [apollo2.file] + ['apollo-api-jvm', 'apollo-normalized-cache-jvm', 'apollo-http-cache-api'].collect {
            new File(repo, "com/apollographql/apollo/${it}/${apollo2.version}/${it}-${apollo2.version}.jar")
        }
        // A class moves when its top-level class has a twin in Apollo 4 (nested classes move with their outer one).
        Map<String, String> moved = [:]
        jars.each { j -> new ZipFile(j).withCloseable { zf -> zf.entries().each { e ->
            String n = e.name - '.class'
            if (e.name.endsWith('.class') && apollo4.contains(n.replaceFirst(/\$.*/, '') + '.class')) {
                moved[n] = n.replaceFirst('^com/apollographql/apollo/', 'com/apollographql/apollo2/')
            }
        } } }
        def remapper = new org.objectweb.asm.commons.SimpleRemapper(moved)
        jar.parentFile.mkdirs()
        File partial = new File(jar.path + '.part')
        Set<String> seen = new HashSet<>()
        new ZipOutputStream(new FileOutputStream(partial)).withCloseable { zos ->
            jars.each { j -> new ZipFile(j).withCloseable { zf -> zf.entries().each { e ->
                if (e.directory || e.name.startsWith('META-INF/')) return
                byte[] bytes = zf.getInputStream(e).bytes
                String name = e.name
                if (name.endsWith('.class')) {
                    def reader = new org.objectweb.asm.ClassReader(bytes)
                    def writer = new org.objectweb.asm.ClassWriter(0)
                    reader.accept(new KotlinMetadataRemapper(new org.objectweb.asm.commons.ClassRemapper(writer, remapper), moved), 0)
                    bytes = writer.toByteArray()
                    String n = name - '.class'
                    name = (moved[n] ?: n) + '.class'
                }
                if (!seen.add(name)) return
                zos.putNextEntry(new ZipEntry(name))
                zos.write(bytes)
                zos.closeEntry()
            } } }
        }
        partial.renameTo(jar)
        log.info("Apollo 2: ${moved.size()} classes moved to com.apollographql.apollo2")
        new File(jar.parentFile, 'moved.txt').text = moved.keySet().sort().join('\n') + '\n'
    }
    apollo2.file = jar
}
log.info("Unpacked ${libraryDirs.size()} AAR libraries")

def run(List<String> cmd, boolean quiet = false) {
    def pb = new ProcessBuilder(cmd).redirectErrorStream(true)
    def p = pb.start()
    def out = new StringBuilder()
    p.inputStream.eachLine { line ->
        if (!(line =~ /entry index|ANDROID_AAPT_IGNORE|ResourceType W|^\s*$/)) {
            out << line << '\n'
            if (!quiet) log.info(line)
        }
    }
    int rc = p.waitFor()
    if (rc != 0) throw new RuntimeException("${cmd[0]} failed (${rc}):\n${out.toString().readLines().take(200).join('\n')}")
    out.toString()
}

def xmlEscape(String s) { s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace('"', '&quot;') }

// 2. framework-res.apk is API 29; the libraries name newer framework resources. A small package named
// android (id 0x01) declares each public resource of android-all's android.R that framework-res lacks, at its
// real id, so that aapt can resolve those names. Staged ids (another type byte than API 29's) are left out.
File frameworkExt = new File(androidDir, 'framework-ext.apk')
if (!frameworkExt.exists()) {
    Map<String, Integer> typeIds = [:]
    Set<String> have = new HashSet<>()
    run(['aapt', 'dump', 'resources', frameworkRes], true).eachLine { line ->
        def m = line =~ /spec resource 0x01([0-9a-f]{2})[0-9a-f]{4} android:([^\/]+)\/([^:]+):/
        if (m.find()) {
            typeIds[m.group(2)] = Integer.parseInt(m.group(1), 16)
            have << "${m.group(2)}/${m.group(3)}".toString()
        }
    }
    File androidAll = project.artifacts.find { it.artifactId == 'android-all' }.file
    def loader = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
    File res = new File(androidDir, 'framework-ext/res/values')
    res.mkdirs()
    def pub = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    def vals = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    int count = 0
    typeIds.keySet().sort().each { type ->
        Class<?> c
        try { c = loader.loadClass("android.R\$${type}") } catch (ClassNotFoundException e) { return }
        c.declaredFields.findAll { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == int.class }.each { f ->
            int id = f.getInt(null)
            String name = f.name
            if (have.contains("${type}/${name}".toString()) || ((id >> 16) & 0xff) != typeIds[type] || (id >>> 24) != 1) return
            pub << "  <public type=\"${type}\" name=\"${name}\" id=\"0x${Integer.toHexString(id)}\"/>\n"
            switch (type) {
                case 'attr': vals << "  <attr name=\"${name}\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n"; break
                case 'string': vals << "  <string name=\"${name}\">${name}</string>\n"; break
                case 'color': vals << "  <color name=\"${name}\">#ff000000</color>\n"; break
                case 'dimen': vals << "  <dimen name=\"${name}\">0dp</dimen>\n"; break
                case 'integer': vals << "  <integer name=\"${name}\">0</integer>\n"; break
                case 'bool': vals << "  <bool name=\"${name}\">false</bool>\n"; break
                case 'style': vals << "  <style name=\"${name.replace('_', '.')}\" parent=\"\"/>\n"; break
                case 'array': vals << "  <array name=\"${name}\"/>\n"; break
                case 'id': vals << "  <item type=\"id\" name=\"${name}\"/>\n"; break
                default: vals << "  <item type=\"${type}\" name=\"${name}\">#ff000000</item>\n"
            }
            count++
        }
    }
    // public.xml names styles with their dots.
    new File(res, 'public.xml').text = pub.toString().replaceAll(/(type="style" name=")([^"]+)/) { all, a, n -> a + n.replace('_', '.') } + '</resources>\n'
    new File(res, 'values.xml').text = vals.toString() + '</resources>\n'
    File manifest = new File(androidDir, 'framework-ext/AndroidManifest.xml')
    manifest.text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    run(['aapt', 'package', '-f', '-x', '-M', manifest.path, '-S', new File(androidDir, 'framework-ext/res').path,
         '-F', frameworkExt.path], true)
    log.info("framework-ext.apk: ${count} framework resources newer than API 29")
}

// 3. A copy of each library's res/ that Debian's aapt (version 1) can read: macros expanded, <id name=> as
// items, percent dimens as items, no format on android: attrs inside a styleable, forward @id references in
// layouts as @+id, inline <aapt:attr> blocks extracted into files of their own.
def extractInlineAttrs(File file, File resDir) {
    def dbf = DocumentBuilderFactory.newInstance()
    dbf.namespaceAware = true
    def doc = dbf.newDocumentBuilder().parse(file)
    String aaptNs = 'http://schemas.android.com/aapt'
    int n = 0
    while (true) {
        def nodes = doc.getElementsByTagNameNS(aaptNs, 'attr')
        if (nodes.length == 0) break
        // innermost first
        def node = (0..<nodes.length).collect { nodes.item(it) }.find { it.getElementsByTagNameNS(aaptNs, 'attr').length == 0 }
        def child = (0..<node.childNodes.length).collect { node.childNodes.item(it) }.find { it.nodeType == org.w3c.dom.Node.ELEMENT_NODE }
        String folder = ['vector': 'drawable', 'animated-vector': 'drawable', 'objectAnimator': 'animator', 'set': 'animator',
                         'gradient': 'drawable', 'selector': 'drawable', 'shape': 'drawable'].get(child.localName ?: child.nodeName, 'drawable')
        if (child.nodeName == 'set' && file.parentFile.name.startsWith('anim') && !file.parentFile.name.startsWith('animator')) folder = 'anim'
        if (child.nodeName == 'gradient') folder = 'drawable'
        String name = "${file.name.replace('.xml', '')}__${n++}"
        def newDoc = dbf.newDocumentBuilder().newDocument()
        def imported = newDoc.importNode(child, true)
        newDoc.appendChild(imported)
        ['android': 'http://schemas.android.com/apk/res/android', 'app': 'http://schemas.android.com/apk/res-auto',
         'aapt': aaptNs].each { p, uri -> imported.setAttributeNS('http://www.w3.org/2000/xmlns/', "xmlns:${p}", uri) }
        if (child.nodeName == 'gradient') {
            // A bare gradient is a complex colour; aapt 1 reads it as a drawable inside a shape.
            def shape = newDoc.createElement('shape')
            shape.setAttributeNS('http://www.w3.org/2000/xmlns/', 'xmlns:android', 'http://schemas.android.com/apk/res/android')
            newDoc.removeChild(imported)
            shape.appendChild(imported)
            newDoc.appendChild(shape)
        }
        File dir = new File(resDir, folder)
        dir.mkdirs()
        writeXml(newDoc, new File(dir, name + '.xml'))
        String attrName = node.getAttribute('name')
        def parent = node.parentNode
        parent.removeChild(node)
        String prefix = attrName.contains(':') ? attrName.substring(0, attrName.indexOf(':')) : ''
        String local = attrName.contains(':') ? attrName.substring(attrName.indexOf(':') + 1) : attrName
        String ns = prefix == 'android' ? 'http://schemas.android.com/apk/res/android' : (prefix ? 'http://schemas.android.com/apk/res-auto' : null)
        if (ns) parent.setAttributeNS(ns, "${prefix}:${local}", "@${folder}/${name}")
        else parent.setAttribute(local, "@${folder}/${name}")
    }
    writeXml(doc, file)
}

def writeXml(doc, File out) {
    def t = TransformerFactory.newInstance().newTransformer()
    t.setOutputProperty(OutputKeys.ENCODING, 'utf-8')
    out.withOutputStream { os -> t.transform(new DOMSource(doc), new StreamResult(os)) }
}

File aapt1Res(File libDir) {
    File src = new File(libDir, 'res')
    if (!src.isDirectory() || !src.list()) return null
    File dst = new File(libDir, 'res-aapt1')
    File stamp = new File(libDir, '.res-aapt1-done')
    if (stamp.exists()) return dst.exists() ? dst : null
    dst.deleteDir()
    Map<String, String> macros = [:]
    src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            (f.getText('utf-8') =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { all, n, v -> macros[n] = v.trim() }
        }
    }
    src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.parentFile.name.contains('-watch')) return
        File out = new File(dst, src.toPath().relativize(f.toPath()).toString())
        out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
        String text = f.getText('utf-8')
        String folder = f.parentFile.name
        if (folder.startsWith('values')) {
            text = text.replaceAll(/(?s)\s*<macro name="[^"]+">[^<]*<\/macro>/, '')
            text = text.replaceAll(/<id name="([^"]+)"\s*(\/>|>\s*<\/id>)/, '<item type="id" name="$1"/>')
            text = text.replaceAll(/<dimen name="([^"]+)">([-0-9.]+%)<\/dimen>/, '<item type="dimen" name="$1" format="fraction">$2</item>')
            text = text.replaceAll(/(?s)(<declare-styleable[^>]*>)(.*?)(<\/declare-styleable>)/) { all, a, body, b ->
                Set<String> names = new HashSet<>()
                // aapt 1 refuses an attribute listed twice in one styleable, and a format on an android: one.
                body = body.replaceAll(/(?s)<attr\b([^>]*?)(\/>|>.*?<\/attr>)/) { whole, attrs, rest ->
                    String n = (attrs =~ /name="([^"]+)"/).with { it.find() ? it.group(1) : '' }
                    if (!names.add(n)) return ''
                    n.startsWith('android:') ? whole.replaceFirst(/\s+format="[^"]*"/, '') : whole
                }
                a + body + b
            }
        } else {
            text = text.replaceAll(/"@id\//, '"@+id/')
        }
        for (int i = 0; i < 5 && text.contains('@macro/'); i++) {
            text = text.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.get(n, all) }
        }
        out.setText(text, 'utf-8')
        if (text.contains('http://schemas.android.com/aapt') && text.contains('aapt:attr')) extractInlineAttrs(out, dst)
    }
    stamp.text = ''
    dst.exists() ? dst : null
}

// 4. aapt: the app's R (com.cysario.sclib) with every library resource, R.txt and the resource package.
File manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
File appRes = new File(System.getProperty('android.appRes') ?: new File(project.basedir, 'src/main/res').path)
List<String> cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--custom-package', 'com.cysario.sclib',
                    '-M', manifest.path, '-I', frameworkRes, '-I', frameworkExt.path,
                    '-J', rOut.path, '-F', new File(androidDir, 'resources.ap_').path,
                    '--output-text-symbols', androidDir.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
File appAssets = new File(project.basedir, 'src/main/assets')
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
// The old support library's resources are older copies of AndroidX's, under the same names with other formats:
// they are left out, and its R classes take the ids of the AndroidX resources of the same names.
List<File> libRes = libraryDirs.findAll { !it.path.contains('/com.android.support/') }.collect { aapt1Res(it) }.findAll { it != null }
libRes.each { cmd += ['-S', it.path] }
rOut.deleteDir()
rOut.mkdirs()
run(cmd)
// The app's Manifest class stands in the sources; aapt's copy, written once the manifest declares a permission, is dropped.
new File(rOut, 'com/cysario/sclib/Manifest.java').delete()
log.info("aapt: app res + ${libRes.size()} library res folders")

// 5. R classes of the other packages, from the app's R.txt (final ids): each library's own names (its R.txt), and
// the whole app R for the app's other packages. A package whose R.java stands in the sources keeps that one.
class Sym { String kind; String type; String name; String value }
List<Sym> readSymbols(File f) {
    f.readLines().findAll { it.trim() }.collect { line ->
        def m = line =~ /^(int\[\]|int) (\w+) (\w+) (.*)$/
        m.find() ? new Sym(kind: m.group(1), type: m.group(2), name: m.group(3), value: m.group(4)) : null
    }.findAll { it != null }
}
List<Sym> appSymbols = readSymbols(new File(androidDir, 'R.txt'))
Map<String, Sym> byKey = appSymbols.collectEntries { ["${it.type}/${it.name}".toString(), it] }

def writeR(String pkg, List<Sym> syms) {
    def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n  private R() {}\n")
    syms.groupBy { it.type }.each { type, list ->
        sb << "  public static final class ${type} {\n    private ${type}() {}\n"
        list.each { s -> sb << "    public static final ${s.kind} ${s.name} = ${s.value};\n" }
        sb << "  }\n"
    }
    sb << "}\n"
    File out = new File(rOut, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.text = sb.toString()
}

Set<String> sourceR = new HashSet<>()
project.compileSourceRoots.each { root ->
    File dir = new File(root)
    if (dir.isDirectory() && !dir.path.startsWith(rOut.path)) {
        dir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            if (f.name == 'R.java') sourceR << dir.toPath().relativize(f.parentFile.toPath()).toString().replace('/', '.')
        }
    }
}
Set<String> written = new HashSet<>(['com.cysario.sclib'])
(project.properties['r.extraPackages'] ?: '').split(',')*.trim().findAll { it }.each { pkg ->
    if (!sourceR.contains(pkg) && written.add(pkg)) writeR(pkg, appSymbols)
}
libraryDirs.each { dir ->
    File rtxt = new File(dir, 'R.txt')
    File man = new File(dir, 'AndroidManifest.xml')
    if (!rtxt.exists() || rtxt.length() == 0 || !man.exists()) return
    def m = man.text =~ /package="([^"]+)"/
    if (!m.find()) return
    String pkg = m.group(1)
    if (sourceR.contains(pkg) || !written.add(pkg)) return
    List<Sym> syms = readSymbols(rtxt).collect { s ->
        Sym app = byKey["${s.type}/${s.name}".toString()]
        app ?: new Sym(kind: s.kind, type: s.type, name: s.name, value: s.kind == 'int' ? '0' : '{ }')
    }
    writeR(pkg, syms)
}
log.info("R classes: ${written.size()} packages")

// The compile class path as the compilers see it (for tools that list errors outside Maven).
new File(androidDir, 'classpath.txt').text = project.compileClasspathElements.join(File.pathSeparator)
