// Build step: rewrites the pre-AndroidX libraries (Glide 3, sticky headers) to AndroidX with Jetifier.
// Usage: java -cp <jetifier-processor class path> build/Jetify.java <in-dir> <out-dir>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        File in = new File(args[0]), out = new File(args[1]);
        out.mkdirs();
        Set<FileMapping> files = new HashSet<>();
        for (File f : in.listFiles()) {
            File target = new File(out, f.getName());
            if (!target.exists() || target.lastModified() < f.lastModified()) files.add(new FileMapping(f, target));
        }
        if (files.isEmpty()) return;
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
        processor.transform2(files, true, false);
    }
}
