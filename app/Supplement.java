// Writes the res of a small "android" package that holds the framework names newer than the API 29
// framework-res.apk that Debian's aapt reads, at their real ids, read from android-all's android.R.
import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;

/**
 * Loads android.R$<type> by reflection for each of the eight types, so android.R must be on the
 * classpath.
 */
public class Supplement {
    public static void main(String[] args) throws Exception {
        // args[0] lists names to leave out, one per line in the form android:type/name, and a line
        // matches only when it is exactly that text.
        Set<String> known = new HashSet<>(Files.readAllLines(Paths.get(args[0])));
        StringBuilder values = new StringBuilder(), pub = new StringBuilder();
        for (String type : new String[] {"attr", "color", "dimen", "string", "integer", "bool", "id", "drawable"}) {
            Field[] fields = Class.forName("android.R$" + type).getFields();
            // The top 16 bits of an id hold its package and type, and the first field sets them;
            // for example, with 0x0101 here, an id 0x01020005 is skipped below. A type with no
            // fields throws at fields[0].
            int code = fields[0].getInt(null) >>> 16;
            for (Field f : fields) {
                if (known.contains("android:" + type + "/" + f.getName()) || f.getInt(null) >>> 16 != code) continue;
                String n = f.getName();
                // Each name keeps the exact id read from its field, written as eight hex digits.
                pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, n, f.getInt(null)));
                switch (type) {
                    // The attr accepts every listed format, so a value of any of these kinds
                    // compiles against it.
                    case "attr": values.append("<attr name=\"" + n + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n"); break;
                    // These are placeholder values: transparent for color and drawable, the name
                    // itself as the string text, and zero or false for the rest.
                    case "color": case "drawable": values.append("<" + type + " name=\"" + n + "\">#00000000</" + type + ">\n"); break;
                    case "dimen": values.append("<dimen name=\"" + n + "\">0dp</dimen>\n"); break;
                    case "string": values.append("<string name=\"" + n + "\">" + n + "</string>\n"); break;
                    case "integer": values.append("<integer name=\"" + n + "\">0</integer>\n"); break;
                    case "bool": values.append("<bool name=\"" + n + "\">false</bool>\n"); break;
                    // Only the id type reaches this branch.
                    default: values.append("<item type=\"id\" name=\"" + n + "\"/>\n");
                }
            }
        }
        Path dir = Files.createDirectories(Paths.get(args[1], "res", "values"));
        Files.writeString(dir.resolve("values.xml"), "<resources>\n" + values + "</resources>\n");
        Files.writeString(dir.resolve("public.xml"), "<resources>\n" + pub + "</resources>\n");
        // The manifest's package is android, so the written res builds as that package.
        Files.writeString(Paths.get(args[1], "AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    }
}
