// Stand-in for Minecraft's NbtIo (not the game's code): writes and reads tags as type id + payload with Data streams.
package net.minecraft.nbt;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class NbtIo {
    public static void write(CompoundTag tag, Path file) throws IOException {
        Path dir = file.toAbsolutePath().getParent();
        if (dir != null) Files.createDirectories(dir);
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(file)))) { put(out, tag); }
    }

    public static CompoundTag read(Path file) throws IOException {
        if (!Files.exists(file)) return null;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(file)))) { return (CompoundTag) get(in); }
    }

    private static void put(DataOutputStream o, Tag t) throws IOException {
        if (t instanceof ByteTag b) { o.writeByte(1); o.writeByte(b.value()); }
        else if (t instanceof IntTag i) { o.writeByte(3); o.writeInt(i.value()); }
        else if (t instanceof LongTag l) { o.writeByte(4); o.writeLong(l.value()); }
        else if (t instanceof FloatTag f) { o.writeByte(5); o.writeFloat(f.value()); }
        else if (t instanceof DoubleTag d) { o.writeByte(6); o.writeDouble(d.value()); }
        else if (t instanceof StringTag s) { o.writeByte(8); str(o, s.value()); }
        else if (t instanceof ListTag l) { o.writeByte(9); o.writeInt(l.size()); for (Tag e : l) put(o, e); }
        else if (t instanceof CompoundTag c) { o.writeByte(10); o.writeInt(c.size()); for (String k : c.keySet()) { str(o, k); put(o, c.get(k)); } }
        else throw new IOException("Unknown tag " + t);
    }

    private static void str(DataOutputStream o, String s) throws IOException { byte[] b = s.getBytes(StandardCharsets.UTF_8); o.writeInt(b.length); o.write(b); }

    private static String str(DataInputStream in) throws IOException { byte[] b = new byte[in.readInt()]; in.readFully(b); return new String(b, StandardCharsets.UTF_8); }

    private static Tag get(DataInputStream in) throws IOException {
        switch (in.readByte()) {
            case 1: return new ByteTag(in.readByte());
            case 3: return new IntTag(in.readInt());
            case 4: return new LongTag(in.readLong());
            case 5: return new FloatTag(in.readFloat());
            case 6: return new DoubleTag(in.readDouble());
            case 8: return new StringTag(str(in));
            case 9: { ListTag l = new ListTag(); for (int n = in.readInt(); n > 0; n--) l.add(get(in)); return l; }
            case 10: { CompoundTag c = new CompoundTag(); for (int n = in.readInt(); n > 0; n--) { String k = str(in); c.put(k, get(in)); } return c; }
            default: throw new IOException("Bad tag type");
        }
    }

    private NbtIo() {}
}
