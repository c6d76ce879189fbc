// Stand-in for Minecraft's NbtIo (not the game's code): writes and reads tags as type id + payload with Data streams.
package net.minecraft.nbt;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;

/**
 * Not the game's NBT layout: every list element carries its own type byte, strings have an int
 * length, and compounds store a count instead of an end tag, so files are not interchangeable.
 */
public final class NbtIo {
	public static void write(CompoundTag tag, Path file) throws IOException { Files.createDirectories(file.toAbsolutePath().getParent()); try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(file)))) { put(out, tag); } }
	public static CompoundTag read(Path file) throws IOException { if (!Files.exists(file)) return null; try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(file)))) { return (CompoundTag) get(in); } }

	private static void put(DataOutputStream o, Tag t) throws IOException {
		Object v = t instanceof NumericTag n ? n.box() : t instanceof DoubleTag d ? (Object) d.value() : t;
		if (v instanceof Byte b) { o.writeByte(1); o.writeByte(b); }
		else if (v instanceof Integer i) { o.writeByte(3); o.writeInt(i); }
		else if (v instanceof Long l) { o.writeByte(4); o.writeLong(l); }
		else if (v instanceof Float f) { o.writeByte(5); o.writeFloat(f); }
		else if (v instanceof Double d) { o.writeByte(6); o.writeDouble(d); }
		else if (v instanceof StringTag s) { o.writeByte(8); str(o, s.value()); }
		else if (v instanceof ListTag l) { o.writeByte(9); o.writeInt(l.size()); for (Tag e : l) put(o, e); }
		else if (v instanceof CompoundTag c) { o.writeByte(10); o.writeInt(c.size()); for (String k : c.keySet()) { str(o, k); put(o, c.get(k)); } }
	}

	private static void str(DataOutputStream o, String s) throws IOException { byte[] b = s.getBytes(StandardCharsets.UTF_8); o.writeInt(b.length); o.write(b); }
	private static String str(DataInputStream in) throws IOException { byte[] b = new byte[in.readInt()]; in.readFully(b); return new String(b, StandardCharsets.UTF_8); }

	private static Tag get(DataInputStream in) throws IOException {
		return switch (in.readByte()) {
			case 1 -> new NumericTag(in.readByte());
			case 3 -> new NumericTag(in.readInt());
			case 4 -> new NumericTag(in.readLong());
			case 5 -> new NumericTag(in.readFloat());
			case 6 -> new DoubleTag(in.readDouble());
			case 8 -> new StringTag(str(in));
			case 9 -> { ListTag l = new ListTag(); for (int n = in.readInt(); n > 0; n--) l.add(get(in)); yield l; }
			case 10 -> { CompoundTag c = new CompoundTag(); for (int n = in.readInt(); n > 0; n--) c.put(str(in), get(in)); yield c; }
			default -> throw new IOException("Bad tag type");
		};
	}
}
