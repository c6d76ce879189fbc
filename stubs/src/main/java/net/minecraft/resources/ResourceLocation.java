// Stand-in for Minecraft's older ResourceLocation (not the game's code): the same id as Identifier.
package net.minecraft.resources;

public class ResourceLocation extends Identifier {
    public ResourceLocation(String namespace, String path) { super(namespace, path); }
    public String m_135815_() { return getPath(); }
    public String m_135827_() { return getNamespace(); }
}
