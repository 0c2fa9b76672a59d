import java.io.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Moves aapt's package 0x7f to 0x72 (the first commit's R.java ids), swapping types 01 and 02 back
 * (aapt v1 wants attr first; R.java has anim 01, attr 02). JDK only:
 *   java tools/ResPackageId.java IN.ap_ OUT.ap_ GENERATED_R_DIR OWN_PACKAGE
 * - resources.arsc: package id, type ids (and their names in the type string pool), every
 *   reference/attribute value, bag parent and map entry name; plus a library chunk naming the package
 *   as 0x72 (the runtime's DynamicRefTable needs it).
 * - every compiled XML: the resource map, attribute values and CDATA typed values.
 * - the generated R.java files under GENERATED_R_DIR; the R of OWN_PACKAGE is deleted (the first
 *   commit's R.java stand).
 * Walks the chunk structure; never searches bytes.
 */
public class ResPackageId {
    static final int FROM = 0x7f, TO = 0x72;

    /**
     * Only ids of package FROM change; types 1 and 2 swap and the entry index stays. For example,
     * 0x7f010005 becomes 0x72020005, 0x7f030001 becomes 0x72030001, and 0x01010000 is unchanged.
     */
    static int map(int id) {
        if (id >>> 24 != FROM) return id;
        int t = (id >> 16) & 0xff;
        t = t == 1 ? 2 : t == 2 ? 1 : t;
        return TO << 24 | t << 16 | (id & 0xffff);
    }

    public static void main(String[] a) throws Exception {
        Path in = Paths.get(a[0]), out = Paths.get(a[1]), gen = Paths.get(a[2]);
        String own = a[3];
        try (ZipFile zf = new ZipFile(in.toFile());
             ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e : Collections.list(zf.entries())) {
                byte[] b = zf.getInputStream(e).readAllBytes();
                ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
                // table returns a larger array because of the library chunk. xml edits b in place
                // through bb.
                if (e.getName().equals("resources.arsc")) b = table(bb);
                else if (e.getName().endsWith(".xml") && b.length >= 8 && bb.getShort(0) == 0x0003) xml(bb, 0);
                ZipEntry o = new ZipEntry(e.getName());
                o.setMethod(e.getMethod());
                // Stored entries must carry size and CRC before putNextEntry. They are taken from
                // the rewritten bytes.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(b);
                    o.setSize(b.length);
                    o.setCompressedSize(b.length);
                    o.setCrc(crc.getValue());
                }
                zo.putNextEntry(o);
                zo.write(b);
                zo.closeEntry();
            }
        }
        // generated R.java: 0x7fTTEEEE literals
        Pattern lit = Pattern.compile("0x7f[0-9a-fA-F]{6}");
        List<Path> rs;
        try (Stream<Path> s = Files.walk(gen)) { rs = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
        for (Path r : rs) {
            // Compares with '/' so the match also holds where the separator is '\'.
            if (gen.relativize(r).toString().replace(File.separatorChar, '/').equals(own.replace('.', '/') + "/R.java")) {
                Files.delete(r);
                continue;
            }
            String s = new String(Files.readAllBytes(r), StandardCharsets.UTF_8);
            // For example, 0x7f02000a becomes 0x7201000a. Output is always lowercase with 8
            // digits.
            s = lit.matcher(s).replaceAll(m -> String.format("0x%08x", map(Integer.parseUnsignedInt(m.group().substring(2), 16))));
            Files.write(r, s.getBytes(StandardCharsets.UTF_8));
        }
        // The count includes the deleted R.java of the own package.
        System.out.println("ResPackageId: " + out + ", " + rs.size() + " R.java");
    }

    /** RES_TABLE_TYPE: rewrites each package in place, and appends a library chunk to it. */
    static byte[] table(ByteBuffer b) throws IOException {
        if (b.getShort(0) != 0x0002) throw new IOException("not a resource table");
        // The table header, including its package count, is copied as is. The library chunk goes
        // inside the package, so the count stays right.
        int headerSize = b.getShort(2) & 0xffff, size = b.getInt(4);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(b.array(), 0, headerSize);
        for (int p = headerSize; p < size; ) {
            int type = b.getShort(p) & 0xffff, csize = b.getInt(p + 4);
            if (type == 0x0200) o.write(pkg(b, p));
            else o.write(b.array(), p, csize);
            p += csize;
        }
        ByteBuffer r = ByteBuffer.wrap(o.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        // The table size must cover the appended library chunk.
        r.putInt(4, r.capacity());
        return r.array();
    }

    /** RES_TABLE_PACKAGE_TYPE at p: returns the rewritten package chunk with a library chunk appended. */
    static byte[] pkg(ByteBuffer b, int p) throws IOException {
        int hs = b.getShort(p + 2) & 0xffff, size = b.getInt(p + 4);
        // Other packages are copied unchanged and get no library chunk.
        if (b.getInt(p + 8) != FROM) return Arrays.copyOfRange(b.array(), p, p + size);
        b.putInt(p + 8, TO);
        StringBuilder name = new StringBuilder();
        // The name is at most 128 char16 and ends at the first NUL.
        for (int i = 0; i < 128 && b.getChar(p + 12 + 2 * i) != 0; i++) name.append(b.getChar(p + 12 + 2 * i));
        // type names are indexed by type id - 1: swap the first two strings of the type string pool
        int typeStrings = p + b.getInt(p + 12 + 256);
        // offs is where the pool's string offset array starts, just past the pool header.
        int offs = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        int s0 = b.getInt(offs);
        b.putInt(offs, b.getInt(offs + 4));
        b.putInt(offs + 4, s0);
        // Type string pool and key string pool chunks are skipped. Only typeSpec (0x0202) and type
        // (0x0201) chunks carry type ids.
        for (int c = p + hs; c < p + size; c += b.getInt(c + 4)) {
            int type = b.getShort(c) & 0xffff;
            if (type == 0x0202) b.put(c + 8, (byte) swapType(b.get(c + 8)));
            else if (type == 0x0201) typeChunk(b, c);
        }
        // RES_TABLE_LIBRARY_TYPE: header(8) + count(4) + one entry {uint32 id, char16 name[128]}
        ByteBuffer lib = ByteBuffer.allocate(12 + 4 + 256).order(ByteOrder.LITTLE_ENDIAN);
        lib.putShort((short) 0x0203).putShort((short) 12).putInt(lib.capacity()).putInt(1).putInt(TO);
        // At most 127 chars, so the zero-filled buffer keeps a NUL terminator.
        for (int i = 0; i < name.length() && i < 127; i++) lib.putChar(16 + 2 * i, name.charAt(i));
        ByteBuffer r = ByteBuffer.allocate(size + lib.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        r.put(b.array(), p, size).put(lib.array());
        // The package size must now include the library chunk.
        r.putInt(4, r.capacity());
        return r.array();
    }

    /**
     * & 0xff keeps type ids of 0x80 and up positive.
     */
    static int swapType(byte t) { return t == 1 ? 2 : t == 2 ? 1 : t & 0xff; }

    /** RES_TABLE_TYPE_TYPE at c: type id, then every entry's values. */
    static void typeChunk(ByteBuffer b, int c) throws IOException {
        int hs = b.getShort(c + 2) & 0xffff;
        b.put(c + 8, (byte) swapType(b.get(c + 8)));
        // Sparse and 16-bit offset tables lay out the offset array differently from the uint32
        // array read below.
        if (b.get(c + 9) != 0) throw new IOException("sparse/offset16 type chunks are not handled");
        int count = b.getInt(c + 12), start = c + b.getInt(c + 16);
        for (int i = 0; i < count; i++) {
            int off = b.getInt(c + hs + 4 * i);
            // 0xFFFFFFFF means no entry for this index in this configuration.
            if (off == -1) continue;
            int e = start + off, esize = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
            // A simple entry's Res_value follows its header of esize bytes.
            if ((flags & 0x0001) == 0) { value(b, e + esize); continue; }   // FLAG_COMPLEX: a bag
            b.putInt(e + 8, map(b.getInt(e + 8)));                            // parent
            // Each map entry is 12 bytes: a uint32 attr name, then an 8-byte Res_value.
            int n = b.getInt(e + 12);
            for (int k = 0, m = e + esize; k < n; k++, m += 12) {
                b.putInt(m, map(b.getInt(m)));                                // map entry name (attr)
                value(b, m + 4);
            }
        }
    }

    /** Res_value at v: {uint16 size, uint8 res0, uint8 dataType, uint32 data}. */
    static void value(ByteBuffer b, int v) {
        int dt = b.get(v + 3) & 0xff;   // REFERENCE, ATTRIBUTE, DYNAMIC_REFERENCE, DYNAMIC_ATTRIBUTE
        // Other types are not resource ids, even when their data starts with 0x7f.
        if (dt == 0x01 || dt == 0x02 || dt == 0x07 || dt == 0x08) b.putInt(v + 4, map(b.getInt(v + 4)));
    }

    /** RES_XML_TYPE at p: resource map, element attributes and CDATA values. */
    static void xml(ByteBuffer b, int p) {
        int hs = b.getShort(p + 2) & 0xffff, size = b.getInt(p + 4);
        // Only top-level chunks are visited. Elements are flat siblings here, not nested chunks.
        for (int c = p + hs; c < p + size; c += b.getInt(c + 4)) {
            int type = b.getShort(c) & 0xffff, chs = b.getShort(c + 2) & 0xffff, csize = b.getInt(c + 4);
            if (type == 0x0180) {                                             // RES_XML_RESOURCE_MAP_TYPE
                // One attr id per uint32, parallel to the first strings of the pool.
                for (int i = c + chs; i < c + csize; i += 4) b.putInt(i, map(b.getInt(i)));
            } else if (type == 0x0102) {                                      // RES_XML_START_ELEMENT_TYPE
                int ext = c + chs;
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff;
                int attrCount = b.getShort(ext + 12) & 0xffff;
                // Each attribute holds ns, name and rawValue, 4 bytes each, then its Res_value at
                // +12.
                for (int i = 0; i < attrCount; i++) value(b, ext + attrStart + i * attrSize + 12);
            } else if (type == 0x0104) {                                      // RES_XML_CDATA_TYPE
                // A CDATA extension holds a 4-byte string ref, then its Res_value.
                value(b, c + chs + 4);
            }
        }
    }
}
