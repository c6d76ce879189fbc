package dev.prirofen.revenantprotocol.item;

import java.util.Locale;

import net.minecraft.ChatFormatting;

/**
 * The three reliquary tiers. The id names the loot table and tooltip key; the colour matches the
 * names RevenantData gives tier 1, tier 2 and sovereign revenants.
 */
public enum ReliquaryTier {
    FADED(ChatFormatting.GOLD),
    HAUNTED(ChatFormatting.AQUA),
    SOVEREIGN(ChatFormatting.LIGHT_PURPLE);

    private final ChatFormatting color;

    ReliquaryTier(ChatFormatting color) {
        this.color = color;
    }

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    public ChatFormatting color() {
        return color;
    }
}
