// Stand-in for Minecraft's Identifier (not the game's code): a namespace and a path.
package net.minecraft.resources;

public class Identifier implements Comparable<Identifier> {
    private final String namespace, path;
    protected Identifier(String namespace, String path) { this.namespace = namespace; this.path = path; }
    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
    /**
     * Unlike the game, parse and fromNamespaceAndPath check no characters, so any text becomes a
     * namespace and path instead of throwing.
     */
    public static Identifier parse(String id) { int i = id.indexOf(':'); return i < 0 ? fromNamespaceAndPath("minecraft", id) : fromNamespaceAndPath(id.substring(0, i), id.substring(i + 1)); }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof Identifier id && id.namespace.equals(namespace) && id.path.equals(path); }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public int compareTo(Identifier o) { return toString().compareTo(o.toString()); }
}
