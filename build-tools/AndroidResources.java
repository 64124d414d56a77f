/*
 * Prepares everything the Java build needs from the project's AAR libraries and resources. main
 * unpacks each AAR once into aar-res, where a .done stamp marks success, and gathers res folders
 * and a map from package to R.txt. It then hard-links the unpacked classes into the class output
 * folders and runs aapt once over the app's and all libraries' res. From aapt's output it copies
 * the app R into two packages, builds each library's R from the app's R.txt ids, adds BuildConfig
 * and compiles every generated source in one javac call. The order is fixed: library R classes
 * need the app R.txt, and javac needs every source already written.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Build step (run by pom.xml in generate-sources): what the Android Gradle plugin would do for this project.
 * 1. Puts the classes of each AAR (classes.jar, libs/*.jar) into target/classes (test-only AARs: target/test-classes),
 *    linked from target/aar-classes, where they are unpacked once.
 * 2. Unpacks each AAR's res/, mending what Debian's aapt v1 can't read.
 * 3. Runs aapt once: app manifest and res first, then every AAR's res; writes target/app-res.apk, R.java and R.txt
 *    The app's R is also written in com.amazon.sos.common.resources, the package of its shared resources, which
 *    the code names (aapt's --extra-packages writes every R to one file name here, so the copy is made by hand).
 * 4. Writes BuildConfig (debug build type) and an R class for each library package from the library's R.txt with the app's ids, and compiles the
 *    R classes into target/classes.
 * Usage: java AndroidResources.java BASEDIR TARGETDIR
 */
public class AndroidResources {
    /**
     * Platform resource package passed to aapt with -I, so android: resources and attributes
     * resolve against it instead of being packaged.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path aarRes = target.resolve("aar-res"), rSrc = target.resolve("generated-sources/r"), rTxtDir = target.resolve("r-txt");
        Path aarClasses = target.resolve("aar-classes/main"), aarTestClasses = target.resolve("aar-classes/test");
        // Both sets are sorted, which fixes the order of the -S folders and which AAR wins a
        // shared package below; an AAR present in aars/main but missing from aars/all is never
        // processed, since the loop walks allAars only.
        Set<String> mainAars = new TreeSet<>(names(target.resolve("aars/main")));
        Set<String> allAars = new TreeSet<>(names(target.resolve("aars/all")));
        List<String> resDirs = new ArrayList<>();
        Map<String, Path> libRTxt = new TreeMap<>();
        for (String aar : allAars) {
            boolean main = mainAars.contains(aar);
            // AARs in aars/main are read from there and put their classes under aar-classes/main;
            // every other AAR counts as test-only and is read from aars/all.
            Path file = target.resolve(main ? "aars/main" : "aars/all").resolve(aar);
            // Only a trailing .aar is removed, so foo.aar unpacks to aar-res/foo.
            Path out = aarRes.resolve(aar.replaceAll("\\.aar$", ""));
            Path stamp = out.resolve(".done");
            // The stamp is written last, so a run that stopped midway leaves no stamp and the next
            // run deletes the partial folder and unpacks again; a stamped AAR is never re-read,
            // even if its file changes.
            if (!Files.exists(stamp)) {
                deleteTree(out);
                Files.createDirectories(out);
                unpackAar(file, out, main ? aarClasses : aarTestClasses);
                mendValues(out.resolve("res"));
                Files.writeString(stamp, "");
            }
            // Runs for cached and freshly unpacked AARs alike, so the -S list is the same on every
            // run.
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res").toString());
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(out.resolve("R.txt")) && Files.exists(manifest)) {
                // The library package is the first package="..." attribute found in its manifest
                // text.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                // An empty R.txt adds nothing; if two AARs declare one package, merge keeps the
                // first path, which is the AAR whose name sorts first.
                if (m.find() && Files.size(out.resolve("R.txt")) > 0) libRTxt.merge(m.group(1), out.resolve("R.txt"), (a, b) -> a);
            }
        }
        // Linking waits until every AAR is unpacked, because link stamps its target folder and
        // returns at once on later runs; classes unpacked after that stamp exists are not linked.
        link(aarClasses, classes);
        link(aarTestClasses, testClasses);
        // Cleared each run so R classes of libraries no longer present are not compiled again.
        deleteTree(rSrc);
        Files.createDirectories(rSrc);
        Files.createDirectories(rTxtDir);
        // --auto-add-overlay lets later -S folders add resources the earlier ones lack; aapt takes
        // the leftmost match, so the app's own res, added first, overrides library values.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK));
        if (Files.isDirectory(base.resolve("src/main/res"))) { cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString()); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // -J writes R.java under its package path in rSrc, --output-text-symbols writes R.txt into
        // rTxtDir, and -F writes the packaged resources.
        cmd.addAll(List.of("-J", rSrc.toString(), "--output-text-symbols", rTxtDir.toString(), "-F", target.resolve("app-res.apk").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's messages in the build log; any non-zero exit stops the build
        // before partial R sources are compiled.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path appR;
        // rSrc was emptied before aapt ran, so the only R.java in it is the app's; orElseThrow
        // fails the build if aapt wrote none.
        try (var walk = Files.walk(rSrc)) { appR = walk.filter(f -> f.getFileName().toString().equals("R.java")).findFirst().orElseThrow(); }
        String appRText = Files.readString(appR);
        // The original is deleted and rewritten for both packages; the replace only changes text
        // matching the exact package line given, so the manifest must use that app package for the
        // second copy to get its own package.
        Files.delete(appR);
        for (String pkg : List.of("com.amazon.sos", "com.amazon.sos.common.resources")) {
            Path dest = rSrc.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(dest.getParent());
            Files.writeString(dest, appRText.replace("package com.amazon.sos;", "package " + pkg + ";"));
        }

        // Maps type/name to the app's final value: the R.txt line "int drawable icon 0x7f020001"
        // gives key drawable/icon and value 0x7f020001, and the split limit of 4 keeps an int[]
        // value such as "{ 0x7f010001, 0x7f010002 }" whole; shorter lines are ignored.
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(rTxtDir.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + "/" + f[2], f[3]);
        }
        for (Map.Entry<String, Path> lib : libRTxt.entrySet()) {
            // The app's own R was already written from aapt's output, so an AAR declaring the app
            // package is skipped.
            if (lib.getKey().equals("com.amazon.sos")) continue;
            writeLibraryR(lib.getKey(), lib.getValue(), ids, rSrc);
        }
        // BuildConfig gets fixed debug values on every run; nothing here reads them from the
        // manifest or the pom.
        Path buildConfig = rSrc.resolve("com/amazon/sos/BuildConfig.java");
        Files.createDirectories(buildConfig.getParent());
        Files.writeString(buildConfig, "package com.amazon.sos;\n\npublic final class BuildConfig {\n"
                + "  public static final boolean DEBUG = true;\n  public static final String APPLICATION_ID = \"com.amazon.sos\";\n"
                + "  public static final String BUILD_TYPE = \"debug\";\n  public static final String FLAVOR = \"\";\n"
                + "  public static final int VERSION_CODE = 1;\n  public static final String VERSION_NAME = \"1.0\";\n}\n");
        List<File> sources = new ArrayList<>();
        // Everything under rSrc is compiled together: both app R copies, each library R and
        // BuildConfig.
        try (var walk = Files.walk(rSrc)) { walk.filter(f -> f.toString().endsWith(".java")).forEach(f -> sources.add(f.toFile())); }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            // -d puts the class files straight into target/classes beside the linked AAR classes;
            // -implicit:none stops javac writing classes for other sources it finds while
            // resolving names.
            boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "--release", "17", "-nowarn", "-implicit:none"),
                    null, fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("R classes failed to compile");
        }
    }

    /** Hard-links every file under from into to, once for each to folder. */
    static void link(Path from, Path to) throws IOException {
        // The stamp lives in the target folder, so main and test targets are linked once each;
        // when from is missing the method returns without a stamp and tries again on the next run.
        Path stamp = to.resolve(".aar-classes");
        Files.createDirectories(to);
        if (Files.exists(stamp) || !Files.isDirectory(from)) return;
        try (var walk = Files.walk(from)) {
            for (Path f : walk.filter(Files::isRegularFile).toList()) {
                // Keeps the relative layout, so from/com/x/A.class becomes to/com/x/A.class.
                Path dest = to.resolve(from.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                // createLink fails when the destination exists, so any earlier file at that path
                // is removed first; hard links need both folders on the same file system.
                Files.deleteIfExists(dest);
                Files.createLink(dest, f);
            }
        }
        Files.writeString(stamp, "");
    }

    /**
     * Returns only names ending in .aar; a missing folder gives an empty list rather than an
     * error.
     */
    static List<String> names(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (var s = Files.list(dir)) { return s.map(f -> f.getFileName().toString()).filter(n -> n.endsWith(".aar")).toList(); }
    }

    static void unpackAar(Path aar, Path out, Path classesDir) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Class jars, classes.jar and any jar under libs/, are streamed straight out of
                // the AAR without a temporary file; res, R.txt and the manifest are copied to out,
                // and all other entries are dropped.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // AARs whose file name starts with support- unpack with keep set, so their
                    // classes never overwrite ones already present.
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) { unpackJar(jar, classesDir, aar.getFileName().toString().startsWith("support-")); }
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path dest = out.resolve(n);
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
    }

    /** keep: the old support library, whose copies of classes that androidx.core also holds must not replace androidx's. */
    static void unpackJar(ZipInputStream jar, Path dir, boolean keep) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // && binds tighter than ||: directories are skipped, and so is every META-INF entry
            // except service registrations and .kotlin_module files.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
            Path dest = dir.resolve(n).normalize();
            // normalize plus startsWith drops entries whose name leads outside dir, such as ../x;
            // with keep, a class already unpacked from another jar stays as it is, while without
            // keep later jars replace earlier copies.
            if (!dest.startsWith(dir) || keep && Files.exists(dest)) continue;
            Files.createDirectories(dest.getParent());
            // Files.copy reads the ZipInputStream only to the end of the current entry, so the
            // loop goes on with the next one.
            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** aapt v1 rejects <id name=.../>, format= on android: attributes in styleables, android:lStar (API 31), and an enum attr defined twice. */
    static void mendValues(Path res) throws IOException {
        // support-compat 28 defines again, with enum attrs that aapt v1 rejects twice, resources that androidx.core holds
        if (res.getParent().getFileName().toString().startsWith("support-")) deleteTree(res);
        // Also reached after a support- res folder was deleted above, and for AARs that ship no
        // res.
        if (!Files.isDirectory(res)) return;
        try (var walk = Files.walk(res)) {
            // Only XML files directly in values folders, including qualified ones such as
            // values-v21, are edited; layouts and drawables are left untouched.
            for (Path f : walk.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml")).toList()) {
                String s = Files.readString(f), t = s;
                // <id name="foo"/> becomes <item type="id" name="foo"/>.
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Drops format= after an android: name, so <attr name="android:textSize"
                // format="dimension"/> becomes <attr name="android:textSize"/>; the next line
                // handles format= written before name=.
                t = t.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                // Removes every whole line mentioning android:lStar, including its line break;
                // writeLibraryR maps the styleable fields this removal loses.
                t = t.replaceAll("(?m)^.*android:lStar.*\\R", "");
                // Files are rewritten only when something changed.
                if (!t.equals(s)) Files.writeString(f, t);
            }
        }
    }

    static void writeLibraryR(String pkg, Path rTxt, Map<String, String> ids, Path rSrc) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            // Each library field takes the app's value for the same type/name, because aapt
            // numbered every resource in one table and the library's own R.txt values do not match
            // it.
            String value = ids.get(f[1] + "/" + f[2]);
            // aapt never saw the removed android:lStar entries, so a styleable index such as
            // Foo_android_lStar is looked up as Foo_lStar.
            if (value == null && f[2].endsWith("_android_lStar")) value = ids.get(f[1] + "/" + f[2].replace("_android_lStar", "_lStar"));
            // With no app value the library's own value is kept.
            if (value == null) value = f[3];
            // Fields are grouped by resource type; the TreeMap orders the nested classes by name,
            // while fields keep their R.txt line order.
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        src.append("}\n");
        Path dest = rSrc.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(dest.getParent());
        Files.writeString(dest, src.toString());
    }

    static void deleteTree(Path p) throws IOException {
        // A missing path is a no-op.
        if (!Files.exists(p)) return;
        // Reverse order puts each child path before its parent, so every folder is already empty
        // when it is deleted.
        try (var walk = Files.walk(p)) { for (Path f : walk.sorted(Comparator.reverseOrder()).toList()) Files.delete(f); }
    }
}
