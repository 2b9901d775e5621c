// Stands in for FML's ASMDataTable: finds the classes on the class path (its folders) that carry
// an annotation.
package net.minecraftforge.fml.common.discovery;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class ASMDataTable {

    private final Map<String, File> classes = new LinkedHashMap<>();
    private final Map<String, byte[]> bytes = new LinkedHashMap<>();

    public ASMDataTable() {
        for (File root : roots()) {
            List<Path> files = new ArrayList<>();
            try (Stream<Path> walk = Files.walk(root.toPath())) {
                walk.filter(path -> path.toString().endsWith(".class")).sorted().forEach(files::add);
                for (Path path : files) {
                    String name = root.toPath().relativize(path).toString().replace(File.separatorChar, '.');
                    name = name.substring(0, name.length() - ".class".length());
                    this.classes.putIfAbsent(name, root);
                    this.bytes.putIfAbsent(name, Files.readAllBytes(path));
                }
            } catch (IOException e) {
                throw new RuntimeException("Unable to scan " + root, e);
            }
        }
    }

    private static Set<File> roots() {
        Set<File> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            roots.add(new File(entry).getAbsoluteFile());
        }
        try {
            Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources("");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (url.getProtocol().equals("file")) {
                    roots.add(new File(url.toURI()).getAbsoluteFile());
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException(e);
        }
        // Jar entries are dropped, so only classes in directories are found, unlike Forge, which
        // also scans mod jars.
        roots.removeIf(root -> !root.isDirectory());
        return roots;
    }

    public Set<ASMData> getAll(String annotationName) {
        String descriptor = "L" + annotationName.replace('.', '/') + ";";
        Set<ASMData> result = new LinkedHashSet<>();
        try {
            Class<? extends Annotation> annotation = (Class<? extends Annotation>) Class.forName(annotationName, false, Thread.currentThread().getContextClassLoader());
            for (Map.Entry<String, byte[]> entry : this.bytes.entrySet()) {
                if (!new String(entry.getValue(), StandardCharsets.ISO_8859_1).contains(descriptor)) {
                    continue;
                }
                try {
                    // Only annotations on the class itself make an entry, and the entry holds just
                    // the class name and root, unlike Forge, whose entries also cover fields and
                    // methods and carry the annotation's values.
                    if (Class.forName(entry.getKey(), false, Thread.currentThread().getContextClassLoader()).isAnnotationPresent(annotation)) {
                        result.add(new ASMData(entry.getKey(), this.classes.get(entry.getKey())));
                    }
                } catch (Throwable e) {
                    // a class that can't be loaded here carries nothing usable
                }
            }
        } catch (ClassNotFoundException e) {
            return result;
        }
        return result;
    }

    // The classes that name the annotation anywhere (on a field or method too), loaded
    public List<Class<?>> getClassesNaming(String annotationName) {
        String descriptor = "L" + annotationName.replace('.', '/') + ";";
        List<Class<?>> result = new ArrayList<>();
        for (Map.Entry<String, byte[]> entry : this.bytes.entrySet()) {
            if (new String(entry.getValue(), StandardCharsets.ISO_8859_1).contains(descriptor)) {
                try {
                    result.add(Class.forName(entry.getKey(), false, Thread.currentThread().getContextClassLoader()));
                } catch (Throwable e) {
                    // a class that can't be loaded here carries nothing usable
                }
            }
        }
        return result;
    }

    public static class ASMData {

        private final String className;
        private final File source;

        ASMData(String className, File source) {
            this.className = className;
            this.source = source;
        }

        public String getClassName() {
            return this.className;
        }

        public File getSource() {
            return this.source;
        }
    }
}
