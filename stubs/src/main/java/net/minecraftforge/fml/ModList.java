// Stand-in for Forge's ModList (not Forge's code): the ids of the mods the loader loaded.
package net.minecraftforge.fml;

import java.util.*;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    final Set<String> loaded = new LinkedHashSet<>();
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return loaded.contains(modId); }
}
