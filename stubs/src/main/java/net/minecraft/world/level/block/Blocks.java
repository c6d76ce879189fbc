// Stand-in for Minecraft's Blocks (not the game's code): the blocks the mod places, plus terrain.
package net.minecraft.world.level.block;

import java.util.*;

public final class Blocks {
    private static final Map<String, Block> BY_ID = new HashMap<>();
    public static final Block AIR = new Block("air", false, true, false), SNOW = new Block("snow", false, true, false);
    public static final Block MUD_BRICKS = full("mud_bricks"), PODZOL = full("podzol"), COARSE_DIRT = full("coarse_dirt"), GRASS_BLOCK = full("grass_block"), DIRT = full("dirt"), STONE = full("stone"), BEDROCK = full("bedrock"), NETHERRACK = full("netherrack"), BARREL = full("barrel"), SMITHING_TABLE = full("smithing_table"), CAULDRON = full("cauldron"), DARK_OAK_PLANKS = full("dark_oak_planks"), COBBLESTONE = full("cobblestone"), BOOKSHELF = full("bookshelf"), CHEST = full("chest"), QUARTZ_BLOCK = full("quartz_block"), CARTOGRAPHY_TABLE = full("cartography_table"), HAY_BLOCK = full("hay_block"), SOUL_SOIL = full("soul_soil"), POLISHED_BLACKSTONE_BRICKS = full("polished_blackstone_bricks"), DEEPSLATE_TILES = full("deepslate_tiles"), DEEPSLATE_BRICKS = full("deepslate_bricks"), MAGMA_BLOCK = full("magma_block"), TNT = full("tnt"), TARGET = full("target"), PRISMARINE = full("prismarine"), CHISELED_POLISHED_BLACKSTONE = full("chiseled_polished_blackstone"), CRYING_OBSIDIAN = full("crying_obsidian"), POLISHED_BLACKSTONE = full("polished_blackstone"), BONE_BLOCK = full("bone_block"), POLISHED_DEEPSLATE = full("polished_deepslate");
    public static final Block REDSTONE_WIRE = thin("redstone_wire"), SOUL_CAMPFIRE = thin("soul_campfire"), SPRUCE_SLAB = thin("spruce_slab"), LECTERN = thin("lectern"), CANDLE = thin("candle"), DARK_OAK_FENCE = thin("dark_oak_fence"), IRON_BARS = thin("iron_bars"), SOUL_LANTERN = thin("soul_lantern"), POLISHED_BLACKSTONE_WALL = thin("polished_blackstone_wall"), ENCHANTING_TABLE = thin("enchanting_table"), POINTED_DRIPSTONE = thin("pointed_dripstone"), ANVIL = thin("anvil"), CHAIN = thin("chain");
    public static final Colored CARPET = new Colored("carpet", false), STAINED_GLASS = new Colored("stained_glass", true);
    public static final Block f_50016_ = AIR, f_50734_ = POLISHED_BLACKSTONE, f_50735_ = CHISELED_POLISHED_BLACKSTONE, f_50723_ = CRYING_OBSIDIAN,
            f_152559_ = POLISHED_DEEPSLATE, f_152593_ = DEEPSLATE_BRICKS, f_50682_ = SOUL_LANTERN, f_50350_ = CHAIN;
    private static Block full(String id) { return new Block(id, true, false, id.equals("barrel") || id.equals("chest")); }
    private static Block thin(String id) { return new Block(id, false, false, false); }
    public record Colored(String kind, boolean full) {
        /**
         * Each coloured block is made on its first request and cached by id, so every call for a
         * colour gives the same Block; Minecraft declares a fixed field, such as RED_CARPET, for
         * each colour.
         */
        private Block of(String color) { return BY_ID.computeIfAbsent(color + "_" + kind, id -> new Block(id, full, false, false)); }
        public Block red() { return of("red"); }
        public Block orange() { return of("orange"); }
        public Block gray() { return of("gray"); }
        public Block lightBlue() { return of("light_blue"); }
        public Block cyan() { return of("cyan"); }
        public Block purple() { return of("purple"); }
        public Block white() { return of("white"); }
    }
}
