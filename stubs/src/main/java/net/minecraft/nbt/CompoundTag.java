// Stand-in for Minecraft's CompoundTag (not the game's code): named tags kept in an ordered map.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import java.util.*;

/**
 * Keeps insertion order and exposes every Map method, where the game's tag wraps an unordered
 * HashMap.
 */
public class CompoundTag extends LinkedHashMap<String, Tag> implements Tag {
	public static final Codec<CompoundTag> CODEC = new Codec<>() { public Tag encode(CompoundTag v) { return v; } public CompoundTag decode(Tag t) { return (CompoundTag) t; } };

	public void putString(String key, String v) { put(key, new StringTag(v)); }
	public void putInt(String key, int v) { put(key, new NumericTag(v)); }
	public void putLong(String key, long v) { put(key, new NumericTag(v)); }
	public void putFloat(String key, float v) { put(key, new NumericTag(v)); }
	public void putDouble(String key, double v) { put(key, new DoubleTag(v)); }
	public void putBoolean(String key, boolean v) { put(key, new NumericTag((byte) (v ? 1 : 0))); }
	private Number num(String key, Number d) { Tag t = get(key); return t instanceof NumericTag n ? n.box() : t instanceof DoubleTag x ? (Number) x.value() : d; }
	public int getIntOr(String key, int d) { return num(key, d).intValue(); }
	public long getLongOr(String key, long d) { return num(key, d).longValue(); }
	public float getFloatOr(String key, float d) { return num(key, d).floatValue(); }
	public double getDoubleOr(String key, double d) { return num(key, d).doubleValue(); }
	public boolean getBooleanOr(String key, boolean d) { return num(key, d ? 1 : 0).byteValue() != 0; }
	public Optional<String> getString(String key) { return get(key) instanceof StringTag s ? Optional.of(s.value()) : Optional.empty(); }
	public String getStringOr(String key, String d) { return getString(key).orElse(d); }
	public Optional<CompoundTag> getCompound(String key) { return get(key) instanceof CompoundTag c ? Optional.of(c) : Optional.empty(); }
	public CompoundTag getCompoundOrEmpty(String key) { return getCompound(key).orElseGet(CompoundTag::new); }
	public Optional<ListTag> getList(String key) { return get(key) instanceof ListTag l ? Optional.of(l) : Optional.empty(); }
	public ListTag getListOrEmpty(String key) { return getList(key).orElseGet(ListTag::new); }
	public boolean contains(String key) { return containsKey(key); }
	public CompoundTag copy() { CompoundTag c = new CompoundTag(); forEach((k, v) -> c.put(k, v.copy())); return c; }
	public void m_128359_(String key, String v) { putString(key, v); }
	public void m_128405_(String key, int v) { putInt(key, v); }
	public void m_128379_(String key, boolean v) { putBoolean(key, v); }
	public void m_128365_(String key, Tag tag) { put(key, tag); }
	public CompoundTag m_128469_(String key) { return getCompoundOrEmpty(key); }
	public boolean m_128471_(String key) { return getBooleanOr(key, false); }
}
