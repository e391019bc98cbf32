/*
 * main runs the whole build step once, in a fixed order: it clears the scratch trees, reads every
 * AAR, copies its classes, res and assets, assembles one aapt command, and only after aapt
 * succeeds copies the library R classes, checks ids and writes the properties file. The helpers
 * feed main in sequence: fixXml rewrites each copied XML file, and prio orders the AARs. shipped
 * and ids parse the app's res folder and an R.java into "type.name" keys. Those keys drive both
 * the optional from-r resources fed to aapt and the later checkIds comparison against what aapt
 * generated.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper, run by exec-maven-plugin as a single-file Java program (java AndroidResources.java k=v ...).
 *  1. unpacks every AAR that maven-dependency-plugin copied (main AARs -> classes into target/classes,
 *     test-only AARs -> classes into target/test-classes),
 *  2. copies each AAR's res/ with a few rewrites so that aapt v1 (Debian's aapt, API 29 framework) accepts it,
 *  3. runs aapt package -> resources.ap_ + R.java for every library package (app R.java is discarded),
 *  4. checks the committed app R.java against the ids aapt assigned,
 *  5. writes com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidResources {
    /**
     * Matches folder names that end in -v plus digits: "values-v31" gives 31 and "values-night-v8"
     * gives 8, while "values" and "layout-land" do not match.
     */
    static final Pattern VQUAL = Pattern.compile(".*-v(\\d+)$");

    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        // Each argument is split at its first '=', and a later duplicate key overwrites an earlier
        // one. An argument with no '=' makes substring(0, -1) throw
        // StringIndexOutOfBoundsException.
        for (String a : args) { int i = a.indexOf('='); o.put(a.substring(0, i), a.substring(i + 1)); }
        // basedir is the one argument without a default; if it is absent, Paths.get receives null
        // and throws.
        Path base = Paths.get(o.get("basedir")).toAbsolutePath();
        Path target = base.resolve("target");
        Path mainAars = target.resolve("aar/main"), allAars = target.resolve("aar/all");
        Path work = target.resolve("android");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path gen = target.resolve("generated-sources/aapt");
        Path manifest = base.resolve(o.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(o.getOrDefault("res", "src/main/res"));
        String aapt = o.getOrDefault("aapt", "aapt");
        String framework = o.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        int maxResApi = Integer.parseInt(o.getOrDefault("maxResApi", "29"));
        // extra local resource dirs that belong to another package: dir:package,dir:package
        List<String[]> localLibs = new ArrayList<>();
        // Each entry is split on ':' into a directory, resolved against basedir and passed as an
        // extra -S, and a package name that is always added to the extra packages.
        if (o.containsKey("localLibs") && !o.get("localLibs").isEmpty())
            for (String s : o.get("localLibs").split(",")) localLibs.add(s.split(":"));
        // AARs whose res take precedence (dependents before their dependencies)
        List<String> priority = Arrays.asList(o.getOrDefault("priority", "material,appcompat").split(","));

        // Both trees are wiped so that res copies or R classes from an earlier run cannot reach
        // this aapt run; classes and test-classes are only created, so unpacked classes accumulate
        // there.
        deleteTree(work); deleteTree(gen);
        Files.createDirectories(work); Files.createDirectories(gen);
        Files.createDirectories(classes); Files.createDirectories(testClasses);

        String appPackage = manifestPackage(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));

        Set<String> mainNames = new TreeSet<>(list(mainAars, ".aar"));
        List<String> all = new ArrayList<>(new TreeSet<>(list(allAars, ".aar")));
        // A name found only in the main directory is appended here, and the sort below places it.
        for (String m : mainNames) if (!all.contains(m)) all.add(m);
        // Sorts by priority index, then by name. With "material,appcompat", "material-1.6.aar"
        // gets 0, "appcompat-1.4.aar" gets 1 and "core-1.8.aar" gets 2, and the -S options for AAR
        // res follow this order.
        all.sort(Comparator.comparingInt((String n) -> prio(priority, n)).thenComparing(n -> n));

        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        Path assets = work.resolve("assets");
        for (String name : all) {
            boolean isMain = mainNames.contains(name);
            // An AAR listed in both directories is read from the main one, so its classes go to
            // target/classes.
            Path aar = (isMain ? mainAars : allAars).resolve(name);
            // Drops the four-character ".aar" suffix that list() filtered on.
            String stem = name.substring(0, name.length() - 4);
            Path res = work.resolve("res").resolve(stem);
            // Stays null if the AAR has no AndroidManifest.xml, and that null is then recorded in
            // packages when the AAR has res.
            String pkg = null;
            boolean hasRes = false;
            try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                ZipEntry e;
                while ((e = z.getNextEntry()) != null) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("AndroidManifest.xml")) {
                        pkg = manifestPackage(new String(z.readAllBytes(), StandardCharsets.UTF_8));
                    } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(new ByteArrayInputStream(z.readAllBytes()), isMain ? classes : testClasses);
                    } else if (n.startsWith("res/")) {
                        String[] parts = n.split("/");
                        if (parts.length != 3) continue;
                        Matcher m = VQUAL.matcher(parts[1]);
                        // With maxResApi 29, "values-v31" is skipped but "values-v21" is kept; the
                        // entry is simply not read, and getNextEntry moves past it.
                        if (m.matches() && Integer.parseInt(m.group(1)) > maxResApi) continue; // e.g. values-v31
                        byte[] data = z.readAllBytes();
                        // Only .xml files are decoded and rewritten; images and other binary res
                        // are written byte for byte.
                        if (n.endsWith(".xml")) data = fixXml(parts[1], new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Path out = res.resolve(parts[1]).resolve(parts[2]);
                        Files.createDirectories(out.getParent());
                        Files.write(out, data);
                        hasRes = true;
                    } else if (n.startsWith("assets/")) {
                        // substring(7) strips "assets/". All AARs write into one assets tree, so a
                        // same-named file from an AAR later in the sort order replaces an earlier
                        // one.
                        Path out = assets.resolve(n.substring(7));
                        Files.createDirectories(out.getParent());
                        Files.write(out, z.readAllBytes());
                    }
                }
            }
            // An AAR with no copied res adds neither an -S directory nor its package.
            if (hasRes) { resDirs.add(res); packages.add(pkg); }
        }
        for (String[] l : localLibs) packages.add(l[1]);

        // ids (and optionally <public> lines) derived from the committed R.java, so that R.java stays the single source
        Path committedR = base.resolve("src/main/java").resolve(appPackage.replace('.', '/')).resolve("R.java");
        Path fromR = null;
        String genFromR = o.getOrDefault("fromR", "");
        // The from-r directory is built only when fromR is non-empty and the committed R.java
        // exists. Its value is checked by substring: "ids" emits id items, "public" emits public
        // lines, and "ids,public" emits both.
        if (!genFromR.isEmpty() && Files.exists(committedR)) {
            fromR = work.resolve("from-r");
            Files.createDirectories(fromR.resolve("values"));
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            Set<String> shipped = shipped(appRes);
            for (Map.Entry<String, String> e : new TreeMap<>(ids(committedR)).entrySet()) {
                String[] tn = e.getKey().split("\\.");
                // Keeps every id entry plus the other entries that the app's own res defines;
                // styleable entries are always dropped, matching the filter in checkIds.
                if (tn[0].equals("styleable") || !(tn[0].equals("id") || shipped.contains(e.getKey()))) continue;
                if (genFromR.contains("ids") && tn[0].equals("id")) x.append("  <item type=\"id\" name=\"").append(tn[1]).append("\"/>\n");
                // R.java spells a style "Theme_App", and this turns it back into "Theme.App";
                // every underscore in a style name becomes a dot.
                if (genFromR.contains("public")) x.append("  <public type=\"").append(tn[0]).append("\" name=\"").append(tn[0].equals("style") ? tn[1].replace('_', '.') : tn[1])
                        .append("\" id=\"").append(e.getValue()).append("\"/>\n");
            }
            Files.write(fromR.resolve("values/from_r.xml"), x.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
        }

        Path rawGen = work.resolve("r-all");
        Files.createDirectories(rawGen);
        Path apk = work.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(Arrays.asList(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-F", apk.toString(), "-J", rawGen.toString(),
                "-S", appRes.toString()));
        // The from-r directory is the second -S, right after the app res, followed by the local
        // libraries and then the AAR res in sorted order.
        if (fromR != null) { cmd.add("-S"); cmd.add(fromR.toString()); }
        for (String[] l : localLibs) { cmd.add("-S"); cmd.add(base.resolve(l[0]).toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // LinkedHashSet removes duplicate packages while keeping first-seen order; the app package
        // is removed because its R is not copied from aapt.
        LinkedHashSet<String> extra = new LinkedHashSet<>(packages);
        extra.remove(appPackage);
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        System.out.println("[android-res] " + all.size() + " AARs, " + resDirs.size() + " with resources; running aapt");
        // The command is saved before aapt runs, so the failure message below can point to it.
        Files.write(work.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
        // inheritIO sends aapt's output straight into the build log; a non-zero exit stops the
        // build before any R class is copied.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed, command in " + work.resolve("aapt-command.txt"));

        // library R classes -> generated sources; the app's own R is the committed one
        for (String pkg : extra) {
            // Reads each library R.java from the package directories that aapt created under
            // r-all, for example com/example/lib/R.java for com.example.lib.
            Path src = rawGen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Path dst = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(dst.getParent());
            Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING);
        }
        Path committed = base.resolve("src/main/java").resolve(appPackage.replace('.', '/')).resolve("R.java");
        Path generatedApp = rawGen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        // The check runs only when a committed app R.java exists, and it compares that file
        // against aapt's app R.java in r-all.
        if (Files.exists(committed)) checkIds(committed, generatedApp, shipped(appRes));

        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        String props = "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPackage + "\n";
        Files.write(cfg, props.getBytes(StandardCharsets.UTF_8));
        System.out.println("[android-res] wrote " + apk + ", " + extra.size() + " library R classes, " + cfg);
    }

    static int prio(List<String> priority, String name) {
        // Needs the name followed by '-' at the start, so "material-1.6.aar" matches "material"
        // but "materialx-1.aar" does not. The first matching entry wins, and names that match
        // nothing get priority.size(), which sorts them after all listed ones.
        for (int i = 0; i < priority.size(); i++) if (name.startsWith(priority.get(i) + "-")) return i;
        return priority.size();
    }

    /** Rewrites of aapt2-only syntax that aapt v1 rejects. */
    static String fixXml(String dir, String s) {
        if (dir.startsWith("values")) {
            // <id name="x"/>  ->  <item type="id" name="x"/>            (lifecycle, savedstate)
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // <dimen name="x">30%</dimen>  ->  <item type="dimen" ...>  (material 1.6: fractions)
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            // <attr format="float" name="android:alpha"/> in a styleable (constraintlayout 2.0): drop the format
            s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            // Handles the other attribute order, where format follows an android: name, for
            // example <attr name="android:alpha" format="float"/>.
            s = s.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
        } else if (dir.startsWith("layout")) {
            // forward references to ids declared later in the same file (material time picker)
            s = s.replace("\"@id/", "\"@+id/");
        }
        return s;
    }

    static final Pattern CLS = Pattern.compile("public static (?:final )?class (\\w+)");
    /**
     * Matches int constants with hex or decimal values; int[] fields such as styleable arrays do
     * not fit "int name =" and are never collected.
     */
    static final Pattern FLD = Pattern.compile("public static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

    static Map<String, String> ids(Path rjava) throws IOException {
        Map<String, String> m = new HashMap<>();
        String cls = null;
        for (String line : Files.readAllLines(rjava, StandardCharsets.UTF_8)) {
            Matcher c = CLS.matcher(line);
            // A class header line sets the prefix for the field lines that follow it. Fields seen
            // before any header are keyed "null.name".
            if (c.find()) { cls = c.group(1); continue; }
            Matcher f = FLD.matcher(line);
            while (f.find()) m.put(cls + "." + f.group(1), f.group(2).toLowerCase(Locale.ROOT));
        }
        return m;
    }

    /** type.name of every resource that the app's res folder ships (style names as R.java spells them). */
    static Set<String> shipped(Path res) throws IOException {
        Set<String> s = new HashSet<>();
        // <string-array> is stored as "array" by stripping "string-", and dots in names become
        // underscores, so <style name="Theme.App"> gives "style.Theme_App".
        Pattern value = Pattern.compile("<(color|string|dimen|style|array|string-array)\\s+name=\"([^\"]+)\"");
        try (java.util.stream.Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // The type is the folder name up to its first '-', so "drawable-hdpi" gives
                // "drawable" and "values-night" gives "values".
                String type = f.getParent().getFileName().toString().split("-")[0], name = f.getFileName().toString();
                // Resources stored one per file use the file name up to its first dot:
                // "drawable/icon.9.png" gives "drawable.icon". A file name without a dot makes
                // substring throw.
                if (!type.equals("values")) { s.add(type + "." + name.substring(0, name.indexOf('.'))); continue; }
                Matcher m = value.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                while (m.find()) s.add(m.group(1).replace("string-", "") + "." + m.group(2).replace('.', '_'));
            }
        }
        return s;
    }

    static void checkIds(Path committed, Path generated, Set<String> shipped) throws IOException {
        Map<String, String> want = ids(committed), got = ids(generated);
        List<String> bad = new ArrayList<>();
        for (Map.Entry<String, String> e : want.entrySet()) {
            // Checks only committed entries: every id and any shipped resource. Ids that aapt
            // assigned but R.java lacks are not reported.
            if (e.getKey().startsWith("styleable.") || !(e.getKey().startsWith("id.") || shipped.contains(e.getKey()))) continue;
            String g = got.get(e.getKey());
            if (g == null) bad.add(e.getKey() + " missing in aapt output");
            else if (Long.decode(g).longValue() != Long.decode(e.getValue()).longValue())
                bad.add(e.getKey() + " committed " + e.getValue() + " but aapt assigned " + g);
        }
        // All mismatches are gathered first, so a single failure lists every bad id.
        if (!bad.isEmpty()) throw new RuntimeException("R.java does not match res/values/public.xml:\n  " + String.join("\n  ", bad));
        System.out.println("[android-res] committed R.java: its shipped ids match aapt");
    }

    static String manifestPackage(String xml) {
        // Takes the first package="..." anywhere in the text, whichever element it belongs to.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
        if (!m.find()) throw new IllegalStateException("no package in manifest");
        return m.group(1);
    }

    static List<String> list(Path dir, String suffix) throws IOException {
        List<String> r = new ArrayList<>();
        // A missing directory yields an empty list, so an absent aar/main or aar/all simply
        // contributes no AARs.
        if (!Files.isDirectory(dir)) return r;
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*" + suffix)) {
            for (Path p : ds) r.add(p.getFileName().toString());
        }
        return r;
    }

    static void unjar(InputStream in, Path dest) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = z.getNextEntry()) != null) {
                String n = e.getName();
                // Skips the jar manifest and .SF and .RSA signature entries. Any other entry
                // overwrites a same-named file already in dest, so for the same class, the jar
                // unpacked later wins.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA")) continue;
                Path out = dest.resolve(n).normalize();
                // An entry whose normalized path leaves dest, such as "../x.class", is skipped.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.write(out, z.readAllBytes());
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (java.util.stream.Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is empty by the
            // time it is deleted; a failed File.delete is ignored.
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
