// Stand-in for Minecraft's CompoundTag (not the game's code): named tags kept in an ordered map.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = new Codec<>() { public Tag encode(CompoundTag v) { return v; } public CompoundTag decode(Tag t) { return (CompoundTag) t; } };
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public void put(String key, Tag tag) { tags.put(key, tag); }
    public void putString(String key, String v) { put(key, new StringTag(v)); }
    public void putInt(String key, int v) { put(key, new IntTag(v)); }
    public void putLong(String key, long v) { put(key, new LongTag(v)); }
    public void putFloat(String key, float v) { put(key, new FloatTag(v)); }
    public void putDouble(String key, double v) { put(key, new DoubleTag(v)); }
    public void putBoolean(String key, boolean v) { put(key, new ByteTag((byte) (v ? 1 : 0))); }
    public Tag get(String key) { return tags.get(key); }
    private Number num(String key) { return tags.get(key) instanceof NumericTag n ? n.box() : null; }
    public int getIntOr(String key, int d) { Number n = num(key); return n == null ? d : n.intValue(); }
    public long getLongOr(String key, long d) { Number n = num(key); return n == null ? d : n.longValue(); }
    public float getFloatOr(String key, float d) { Number n = num(key); return n == null ? d : n.floatValue(); }
    public double getDoubleOr(String key, double d) { Number n = num(key); return n == null ? d : n.doubleValue(); }
    public boolean getBooleanOr(String key, boolean d) { Number n = num(key); return n == null ? d : n.byteValue() != 0; }
    public Optional<String> getString(String key) { return tags.get(key) instanceof StringTag s ? Optional.of(s.value()) : Optional.empty(); }
    public String getStringOr(String key, String d) { return getString(key).orElse(d); }
    public Optional<CompoundTag> getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? Optional.of(c) : Optional.empty(); }
    public CompoundTag getCompoundOrEmpty(String key) { return getCompound(key).orElseGet(CompoundTag::new); }
    public Optional<ListTag> getList(String key) { return tags.get(key) instanceof ListTag l ? Optional.of(l) : Optional.empty(); }
    public ListTag getListOrEmpty(String key) { return getList(key).orElseGet(ListTag::new); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public Set<String> keySet() { return tags.keySet(); }
    public void remove(String key) { tags.remove(key); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public int size() { return tags.size(); }
    public CompoundTag copy() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.put(k, v.copy())); return c; }
    public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    public int hashCode() { return tags.hashCode(); }
    public String toString() { return tags.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}")); }
    public void m_128359_(String key, String v) { putString(key, v); }
    public void m_128405_(String key, int v) { putInt(key, v); }
    public void m_128379_(String key, boolean v) { putBoolean(key, v); }
    public void m_128365_(String key, Tag tag) { put(key, tag); }
    public CompoundTag m_128469_(String key) { return getCompoundOrEmpty(key); }
    public boolean m_128471_(String key) { return getBooleanOr(key, false); }
}
