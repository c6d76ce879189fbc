// Stand-in for Minecraft's DamageType (not the game's code): a message id and the tags the type belongs to.
package net.minecraft.world.damagesource;

import java.util.*;
import net.minecraft.tags.*;

public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {}
