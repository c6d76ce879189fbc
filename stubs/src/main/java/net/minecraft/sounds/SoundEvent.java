// Stand-in for Minecraft's SoundEvent (not the game's code): a sound id.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public record SoundEvent(Identifier location) {
    public static SoundEvent createVariableRangeEvent(Identifier location) { return new SoundEvent(location); }
    public static SoundEvent m_262824_(Identifier location) { return createVariableRangeEvent(location); }
}
