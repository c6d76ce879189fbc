// Stand-in for Minecraft's RenderType (not the game's code): a named render type and its texture, recorded, not drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {}
