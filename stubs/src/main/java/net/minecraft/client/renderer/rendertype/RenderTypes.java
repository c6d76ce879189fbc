// Stand-in for Minecraft's RenderTypes (not the game's code): makes the named render types the mod asks for.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.Identifier;

public final class RenderTypes {
	public static RenderType entityTranslucent(Identifier texture) { return new RenderType("entity_translucent", texture); }
}
