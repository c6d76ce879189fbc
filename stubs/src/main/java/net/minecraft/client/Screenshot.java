// Stand-in for Minecraft's Screenshot (not the game's code): writes a blank PNG of the frame's size to <gameDir>/screenshots.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;

public final class Screenshot {
	public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> callback) {
		File file = new File(gameDirectory, "screenshots/" + name);
		file.getParentFile().mkdirs();
		// The reply here is plain literal text. The game sends a translatable message that holds a
		// clickable file name.
		try { ImageIO.write(new BufferedImage(target.width(), target.height(), BufferedImage.TYPE_INT_ARGB), "png", file); callback.accept(Component.literal("Saved screenshot as " + name)); }
		catch (IOException e) { callback.accept(Component.literal("Couldn't save screenshot: " + e.getMessage())); }
	}
	public static void m_92295_(File gameDirectory, String name, RenderTarget target, Consumer<Component> callback) { grab(gameDirectory, name, target, callback); }
}
