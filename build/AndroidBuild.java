// Build step: puts the AARs' classes on the class path, links the resources with Debian's aapt (v1), writes the
// app's R and one R per library package, and the Robolectric test configuration.
// Usage: java build/AndroidBuild.java main <basedir> | test <basedir>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] picks the mode ("test" or anything else for main) and args[1] is the project
        // directory; every output path below hangs off <basedir>/target.
        Path base = Paths.get(args[1]).toAbsolutePath(), target = base.resolve("target");
        // Test mode runs no aapt. It only unpacks the test AARs and points the test configuration
        // at the resources.ap_ that an earlier main run produced, so main must run first.
        if (args[0].equals("test")) {
            // Test AARs unzip into the same target/aar root as the main ones and their jars go
            // into test-classes; the returned folder list is not needed here.
            unpack(target.resolve("aar-test"), target.resolve("aar"), target.resolve("test-classes"));
            // Placed under test-classes so that it is on the test class path as the resource
            // com/android/tools/test_config.properties.
            Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
            Files.createDirectories(config.getParent());
            // Each value is written as a key=value line with an absolute path, because base was
            // made absolute at the start.
            Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_")
                    + "\nandroid_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                    + "\nandroid_merged_assets=" + base.resolve("src/main/assets")
                    + "\nandroid_custom_package=vn.cyretro.eoffice\n");
            return;
        }
        // Main AARs unpack first because the aapt call needs their res folders and the per-library
        // R step needs their R.txt and manifest; the list keeps sorted file-name order.
        List<Path> aars = unpack(target.resolve("aar-main"), target.resolve("aar"), target.resolve("classes"));
        Path gen = target.resolve("generated-sources/r");
        // -f overwrites old output, -m creates package folders under -J, and --auto-add-overlay
        // lets later -S folders add resources the first one lacks. The app's res comes first, so
        // aapt prefers its resources on a name clash, and --output-text-symbols writes R.txt into
        // target.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--output-text-symbols", target.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // Only AARs that ship a res folder are added, in sorted order.
        for (Path aar : aars) if (Files.isDirectory(aar.resolve("res"))) cmd.addAll(List.of("-S", aar.resolve("res").toString()));
        // -J receives the app's R.java and -F the linked resource package resources.ap_; -I adds
        // FRAMEWORK so references to platform resources resolve.
        cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        Files.createDirectories(gen);
        // inheritIO sends aapt's output to the build log; a non-zero exit stops the build before
        // R.txt is read.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Map<String, String> values = new HashMap<>();
        // Each R.txt line is "type class name value", e.g. "int string app_name 0x7f0b0001" gives
        // the key "string app_name" and the value "0x7f0b0001". The split limit of 4 keeps an
        // int[] value such as "{ 0x1, 0x2 }" whole despite its spaces.
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            values.put(p[1] + " " + p[2], p[3]);
        }
        // Seeded with the app's package so that a library declaring the same package does not
        // overwrite the R.java that aapt wrote; a package shared by several AARs is written once,
        // for the first in sorted order.
        Set<String> written = new HashSet<>(Set.of("vn.cyretro.eoffice"));
        // Takes the first package="..." found in the raw manifest text; it does not parse the XML.
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (Path aar : aars) {
            Path rtxt = aar.resolve("R.txt"), manifest = aar.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(manifest)) continue;
            Matcher m = pkg.matcher(Files.readString(manifest));
            if (!m.find() || !written.add(m.group(1))) continue;
            // The library's own R.txt decides which names its R declares; their values come from
            // the app's final link.
            writeR(gen, m.group(1), Files.readAllLines(rtxt), values);
        }
    }

    /**
     * Writes pkg/R.java with one nested class per resource class, e.g. "int id title 0x7f..."
     * becomes R.id.title. A name found in values gets the id from the final link, and any other
     * name keeps the library's own value. TreeMap orders the nested classes by name, so the output
     * is stable.
     */
    static void writeR(Path gen, String pkg, List<String> lines, Map<String, String> values) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            String[] p = line.split(" ", 4);
            // Lines with fewer than four fields are skipped.
            if (p.length < 4) continue;
            String value = values.getOrDefault(p[1] + " " + p[2], p[3]);
            types.computeIfAbsent(p[1], t -> new StringBuilder()).append("    public static final ").append(p[0])
                    .append(' ').append(p[2]).append(" = ").append(p[0].equals("int[]") ? "new int[]" + value : value).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
        types.forEach((type, body) -> java.append("  public static final class ").append(type).append(" {\n")
                .append(body).append("  }\n"));
        // Dots become folders, e.g. androidx.core goes to gen/androidx/core/R.java.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java.append("}\n"));
    }

    /** Unzips each AAR of {@code from} under {@code unzipRoot}; its jars and each plain jar go into {@code classes}. */
    static List<Path> unpack(Path from, Path unzipRoot, Path classes) throws IOException {
        List<Path> dirs = new ArrayList<>();
        // A missing input folder yields an empty list, so that mode has no AARs.
        if (!Files.isDirectory(from)) return dirs;
        List<Path> files;
        // Sorted so the unpack order, and with it which file wins a clash, does not depend on
        // directory listing order.
        try (var list = Files.list(from)) { files = list.sorted().toList(); }
        for (Path file : files) {
            String name = file.getFileName().toString();
            if (name.endsWith(".jar")) {
                extractJar(new FileInputStream(file.toFile()), classes);
            } else if (name.endsWith(".aar")) {
                // Each AAR gets its own folder named after the file without ".aar".
                Path dir = unzipRoot.resolve(name.substring(0, name.length() - 4));
                dirs.add(dir);
                try (ZipFile zip = new ZipFile(file.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        if (e.isDirectory()) continue;
                        // Jars inside an AAR are merged into classes; every other entry (res,
                        // R.txt, manifest) is copied into the AAR's folder.
                        if (e.getName().endsWith(".jar")) {
                            extractJar(zip.getInputStream(e), classes);
                        } else {
                            Path out = dir.resolve(e.getName());
                            Files.createDirectories(out.getParent());
                            // REPLACE_EXISTING lets a repeated build overwrite the previous
                            // output.
                            Files.copy(zip.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
        return dirs;
    }

    static void extractJar(InputStream in, Path classes) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                String n = e.getName();
                // Signature files, the manifest and module-info are left out of the merged folder.
                // Every other entry lands at its own path, and a later jar replaces a same-named
                // file from an earlier one.
                if (e.isDirectory() || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)|META-INF/MANIFEST.MF|module-info.class")) continue;
                Path out = classes.resolve(n);
                Files.createDirectories(out.getParent());
                // Copying from the ZipInputStream reads only the current entry's bytes.
                Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
