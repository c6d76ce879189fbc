// Stand-in for Forge's RegisterEvent (not Forge's code): posted on the mod bus once per registry while registries fill.
package net.minecraftforge.registries;

public record RegisterEvent(ForgeRegistry<?> registry) {}
