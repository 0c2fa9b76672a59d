// Build tool: rewrites the support-library names that a served AAR's classes still use (android/support/...)
// to their AndroidX names, in place, as Android's Jetifier does. Walks each class file's constant pool.
// Usage: java tools/Jetify.java classes.jar...
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * The path table below is applied in order to every CONSTANT_Utf8 string with String.replace,
 * which swaps every occurrence, so descriptors and signatures change too, such as
 * "Landroid/support/v4/app/Fragment;" becoming "Landroid/fragx…". Keys are prefixes, so
 * "android/support/v4/view/ViewCompat$Impl" becomes "androidx/core/view/ViewCompat$Impl". No
 * replacement starts with android/support, so a later row never rewrites an earlier row's output.
 */
public class Jetify {
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator"},
        {"android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"},
        {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        for (String jar : args) {
            // The new archive is written to a sibling .tmp file and moved over the input only
            // after it is complete; if an exception is thrown first, the original jar is left as
            // it was.
            Path in = Paths.get(jar), out = Paths.get(jar + ".tmp");
            try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
                 ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
                // Each entry is copied with only its name kept, so the new ZipEntry uses the
                // stream's default compression and drops the original time and extra fields; only
                // .class bytes are changed.
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    byte[] bytes = zin.readAllBytes();
                    if (e.getName().endsWith(".class")) bytes = rewrite(bytes);
                    zout.putNextEntry(new ZipEntry(e.getName()));
                    zout.write(bytes);
                }
            }
            Files.move(out, in, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Only the constant pool is parsed. Everything after it is copied unchanged at the end, which
     * works because fields, methods and attributes point into the pool by index, and those indices
     * stay the same when a string's length changes.
     */
    static byte[] rewrite(byte[] cls) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());           // magic
        out.writeInt(in.readInt());           // minor, major
        // constant_pool_count is one more than the number of slots, because slots are numbered
        // from 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Tag 1 is Utf8. readUTF and writeUTF use the same two-byte length prefix and
                // modified UTF-8 as the class file; writeUTF throws if the rewritten string is
                // longer than 65535 bytes.
                case 1: { String s = in.readUTF(); for (String[] m : MAP) s = s.replace(m[0], m[1]); out.writeUTF(s); break; }
                // These tags have four payload bytes: Integer, Float, the three member references,
                // NameAndType, Dynamic and InvokeDynamic.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Long and Double take two pool slots, so the index skips the next one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // Class, String, MethodType, Module and Package hold a single two-byte index.
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // MethodHandle holds a one-byte reference kind followed by a two-byte index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // An unknown tag makes the length of the rest of the pool unknown, so the whole
                // run stops here and the input jar is not replaced.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        in.transferTo(out);
        return buf.toByteArray();
    }
}
