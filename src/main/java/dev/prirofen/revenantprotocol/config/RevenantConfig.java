/*
 * Declares the mod's Forge config spec in one static block. Each value is defined with a comment,
 * a default and an allowed range inside a "revenants" or "equipment" section, and SPEC is built
 * last from the same builder. The value handles return what Forge loads from the file tied to
 * SPEC.
 */
package dev.prirofen.revenantprotocol.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class RevenantConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue DEATH_REVENANTS;
    public static final ForgeConfigSpec.DoubleValue NATURAL_REVENANT_CHANCE;
    public static final ForgeConfigSpec.IntValue SOVEREIGN_DEBT_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue RELIQUARY_DROP_CHANCE;
    public static final ForgeConfigSpec.IntValue OATH_RADIUS;
    public static final ForgeConfigSpec.IntValue PITY_THRESHOLD;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // push opens a section. The pop before the next push stops equipment from nesting under
        // revenants, so the keys stay revenants.deathRevenants and equipment.oathRadius.
        builder.push("revenants");
        DEATH_REVENANTS = builder.comment("Spawn an armed hostile revenant at a player's death location.")
                .define("deathRevenants", true);
        NATURAL_REVENANT_CHANCE = builder.comment("Chance for a naturally joining hostile to become a wandering revenant.")
                .defineInRange("naturalRevenantChance", 0.018D, 0.0D, 1.0D);
        SOVEREIGN_DEBT_INTERVAL = builder.comment("Every Nth unpaid death creates a Revenant Sovereign.")
                .defineInRange("sovereignDebtInterval", 5, 2, 32);
        RELIQUARY_DROP_CHANCE = builder.comment("Base chance that a defeated faded revenant drops its reliquary.")
                .defineInRange("reliquaryDropChance", 0.45D, 0.0D, 1.0D);
        builder.pop();

        builder.push("equipment");
        OATH_RADIUS = builder.comment("Radius of the Oath Bell and Memory Blade recall pulse.")
                .defineInRange("oathRadius", 9, 3, 24);
        PITY_THRESHOLD = builder.comment("Reliquary dry streak before Oath Thread is guaranteed.")
                .defineInRange("pityThreshold", 8, 2, 64);
        builder.pop();
        // build must come after every define, because only values defined before it belong to
        // SPEC.
        SPEC = builder.build();
    }

    private RevenantConfig() {}
}
