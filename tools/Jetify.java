// Converts AARs built on the old support library to androidx, in place: java -cp <jetifier class path> Jetify.java a.aar ...
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * Loads the default jetifier config, builds one processor from it, then handles each path in turn
 * by writing a transformed copy beside it and moving that copy over the original.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, false, false, false, null);
        for (String name : args) {
            // For "lib.aar" the output is "lib.aar.jetified" in the same directory.
            File in = new File(name), out = new File(name + ".jetified");
            processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
            // REPLACE_EXISTING is required because the input still exists, so a plain move would
            // throw FileAlreadyExistsException.
            Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
