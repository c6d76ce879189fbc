// Stand-in for Minecraft's BossEvent (not the game's code): a boss bar's name, progress, colour and style.
package net.minecraft.world;

import net.minecraft.network.chat.*;

public abstract class BossEvent {
    private Component name;
    private float progress = 1.0F;
    protected BossEvent(Component name) { this.name = name; }
    public Component getName() { return name; }
    public void setName(Component value) { name = value; }
    public float getProgress() { return progress; }
    public void setProgress(float value) { progress = value; }
    public enum BossBarColor { PURPLE }
    public enum BossBarOverlay { NOTCHED_10 }
}
