// Stand-in for Mojang's RenderTarget (not the game's code): only the size of the frame a screenshot takes.
package com.mojang.blaze3d.pipeline;

public record RenderTarget(int width, int height) {}
