/*
 * Picks a site near a death position and builds a large walled court there. locate moves 28 blocks
 * diagonally from the death point, with the direction set by coordinate parity. It then finds
 * ground from the heightmap, or, in a dimension with a ceiling, by scanning downward for room to
 * stand. build clears an elliptical volume, then adds the floor and wall, seven chapels, a keep,
 * bone arches and two loot barrels in that order, and later pieces overwrite earlier blocks where
 * they overlap.
 */
package dev.prirofen.revenantprotocol.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.loot.LootTable;

public final class SovereignCourt {
    public static BlockPos locate(ServerLevel level, BlockPos death) {
        // Parity picks the quadrant: even X goes +28 and odd X goes -28, even Z goes -28 and odd Z
        // goes +28. The bitwise test also works for negative coordinates. A death at (10, 64, 7)
        // gives a candidate at (38, 64, 35).
        int sideX = (death.getX() & 1) == 0 ? 1 : -1;
        int sideZ = (death.getZ() & 1) == 0 ? -1 : 1;
        BlockPos candidate = death.offset(sideX * 28, 0, sideZ * 28);
        if (!level.dimensionType().hasCeiling()) {
            // Without a ceiling, the surface comes from the heightmap, ignoring leaves.
            return level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, candidate);
        }

        // The scan window runs from 12 above to 24 below the death height, kept a few blocks
        // inside the world's vertical limits.
        int top = Math.min(level.getMaxY() - 3, death.getY() + 12);
        int bottom = Math.max(level.getMinY() + 2, death.getY() - 24);
        for (int y = top; y >= bottom; y--) {
            BlockPos floor = new BlockPos(candidate.getX(), y, candidate.getZ());
            // A valid floor has a sturdy top face and two replaceable blocks above it. The block
            // above the floor is returned as the standing position.
            if (level.getBlockState(floor).isFaceSturdy(level, floor, Direction.UP)
                    && level.getBlockState(floor.above()).canBeReplaced()
                    && level.getBlockState(floor.above(2)).canBeReplaced()) return floor.above();
        }
        // If no floor is found, the candidate column is used at the death height.
        return candidate.atY(death.getY());
    }

    public static BlockPos build(ServerLevel level, BlockPos center) {
        clear(level, center);
        amphitheater(level, center);
        verdictChapels(level, center);
        judgmentKeep(level, center);
        ossuaryArches(level, center);
        // Each barrel sits 17 blocks from the centre, where the floor rises by 2, so y=3 rests
        // directly on that floor.
        placeCryptLoot(level, center.offset(-15, 3, 9), false, 1);
        placeCryptLoot(level, center.offset(15, 3, 9), true, 2);
        return center.above();
    }

    private static void clear(ServerLevel level, BlockPos c) {
        for (int x = -21; x <= 21; x++) {
            for (int z = -18; z <= 18; z++) {
                // Ellipse test x²/21² + z²/18² <= 1, multiplied through by 21²·18² = 142884 (324 =
                // 18², 441 = 21²). (21,0) gives exactly 142884 and is inside, while (21,1) is
                // outside.
                if (x * x * 324 + z * z * 441 > 142_884) continue;
                for (int y = 1; y <= 17; y++) level.removeBlock(c.offset(x, y, z), false);
            }
        }
    }

    private static void amphitheater(ServerLevel level, BlockPos c) {
        for (int x = -21; x <= 21; x++) {
            for (int z = -18; z <= 18; z++) {
                int normalized = x * x * 324 + z * z * 441;
                if (normalized > 142_884) continue;
                // Truncated radial distance sets the seating tier: no rise within 9, rising to 3
                // beyond 17. (12,5) gives distance 13 and a rise of 1.
                int distance = (int) Math.sqrt(x * x + z * z);
                int rise = distance > 17 ? 3 : distance > 13 ? 2 : distance > 9 ? 1 : 0;
                // Java's % keeps the sign but is zero only for multiples of 9, so soul soil falls
                // on diagonal lines.
                Block floor = (x + z) % 9 == 0 ? Blocks.SOUL_SOIL
                        : rise > 0 ? Blocks.POLISHED_BLACKSTONE_BRICKS : Blocks.DEEPSLATE_TILES;
                set(level, c.offset(x, rise, z), floor);
                // Only cells beyond distance 18 get a wall. Inside this ellipse those lie near the
                // ends of the x axis, and their height of 5 plus rise is capped with a blackstone
                // wall block.
                if (distance <= 18) continue;
                for (int y = 1; y <= 5 + rise; y++) {
                    set(level, c.offset(x, y, z), y == 5 + rise
                            ? Blocks.POLISHED_BLACKSTONE_WALL : Blocks.DEEPSLATE_BRICKS);
                }
            }
        }
        // Two carpet strips run along x = -2 and x = 2 from z -14 to 10, one block above the flat
        // centre floor.
        for (int z = -14; z <= 10; z++) {
            set(level, c.offset(-2, 1, z), Blocks.CARPET.red());
            set(level, c.offset(2, 1, z), Blocks.CARPET.red());
        }
    }

    private static void verdictChapels(ServerLevel level, BlockPos c) {
        Block[] glass = {Blocks.STAINED_GLASS.orange(), Blocks.STAINED_GLASS.gray(),
                Blocks.STAINED_GLASS.lightBlue(), Blocks.STAINED_GLASS.cyan(), Blocks.STAINED_GLASS.purple(),
                Blocks.STAINED_GLASS.white(), Blocks.STAINED_GLASS.red()};
        Block[] relic = {Blocks.MAGMA_BLOCK, Blocks.TNT, Blocks.TARGET, Blocks.PRISMARINE,
                Blocks.ENCHANTING_TABLE, Blocks.POINTED_DRIPSTONE, Blocks.ANVIL};
        for (int i = 0; i < 7; i++) {
            // Angles from π in π/6 steps put the chapels on the negative-z half of a 16 by 13
            // ellipse. i=3 gives 3π/2, which places a chapel at (0, 1, -13). The index i also
            // picks that chapel's glass and relic.
            double angle = Math.PI + i * Math.PI / 6D;
            BlockPos chapel = c.offset((int) Math.round(Math.cos(angle) * 16D), 1,
                    (int) Math.round(Math.sin(angle) * 13D));
            for (int y = 0; y <= 9; y++) for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) {
                int edge = Math.max(Math.abs(x), Math.abs(z));
                // Each chapel is a hollow 5 by 5 box ten blocks high, with a full floor at y=0 and
                // roof at y=9, and glass in wall rows 3..6.
                if (edge != 2 && y != 0 && y != 9) continue;
                set(level, chapel.offset(x, y, z), y >= 3 && y <= 6 && edge == 2
                        ? glass[i] : Blocks.POLISHED_BLACKSTONE_BRICKS);
            }
            set(level, chapel.offset(0, 1, 0), relic[i]);
            set(level, chapel.offset(0, 2, 0), Blocks.SOUL_LANTERN);
        }
    }

    private static void judgmentKeep(ServerLevel level, BlockPos c) {
        // The keep is centred 13 blocks toward +z, across the court from the chapels.
        BlockPos keep = c.offset(0, 1, 13);
        for (int x = -9; x <= 9; x++) for (int z = -5; z <= 5; z++) for (int y = 0; y <= 12; y++) {
            boolean shell = Math.abs(x) == 9 || Math.abs(z) == 5 || y == 0 || y == 12;
            // Keeps only the shell, and leaves a 5-wide, 6-high opening in the z=-5 wall that
            // faces the court.
            if (!shell || (z == -5 && Math.abs(x) <= 2 && y <= 5)) continue;
            set(level, keep.offset(x, y, z), y == 6 || y == 12
                    ? Blocks.CHISELED_POLISHED_BLACKSTONE : Blocks.POLISHED_BLACKSTONE_BRICKS);
        }
        // Two hollow towers sit at x = ±7, with a 5 by 5 ring below y=14 and a 3 by 3 ring above.
        // Every fifth layer is crying obsidian, and a lantern caps each tower at y=20.
        for (int x : new int[]{-7, 7}) {
            for (int y = 1; y <= 19; y++) {
                int radius = y < 14 ? 2 : 1;
                for (int dx = -radius; dx <= radius; dx++) for (int dz = -radius; dz <= radius; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) == radius) {
                        set(level, keep.offset(x + dx, y, dz),
                                y % 5 == 0 ? Blocks.CRYING_OBSIDIAN : Blocks.DEEPSLATE_BRICKS);
                    }
                }
                if (y == 19) set(level, keep.offset(x, y + 1, 0), Blocks.SOUL_LANTERN);
            }
        }
        for (int x = -4; x <= 4; x++) for (int z = -2; z <= 2; z++) {
            set(level, keep.offset(x, 1, z), Blocks.POLISHED_BLACKSTONE);
        }
        set(level, keep.offset(0, 2, 2), Blocks.CHISELED_POLISHED_BLACKSTONE);
    }

    private static void ossuaryArches(ServerLevel level, BlockPos c) {
        for (int z : new int[]{-10, -3, 5}) {
            for (int x = -12; x <= 12; x++) {
                // Arch height is 5 plus 0.42 times a half-circle of radius 12. x=0 gives 5 +
                // round(5.04) = 10, and x = ±12 gives 5.
                int y = 5 + (int) Math.round(Math.sqrt(Math.max(0, 144 - x * x)) * 0.42D);
                set(level, c.offset(x, y, z), x % 4 == 0 ? Blocks.SOUL_LANTERN : Blocks.BONE_BLOCK);
            }
        }
        // These pillars are placed after the arches, so at x = ±12, y=5 they overwrite the arch
        // end (a lantern there, since ±12 is a multiple of 4) with bone.
        for (int z : new int[]{-10, -3, 5}) for (int x : new int[]{-12, 12}) for (int y = 1; y <= 6; y++) {
            set(level, c.offset(x, y, z), Blocks.BONE_BLOCK);
        }
    }

    /**
     * The barrel only gets a loot table if its block entity is a randomizable container. The seed
     * XORs the level's random value with the salt shifted to bit 41, and the flag chooses the
     * haunted or faded reliquary table.
     */
    private static void placeCryptLoot(ServerLevel level, BlockPos pos, boolean haunted, int salt) {
        set(level, pos, Blocks.BARREL);
        if (level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity chest) {
            ResourceKey<LootTable> table = ResourceKey.create(Registries.LOOT_TABLE,
                    Identifier.fromNamespaceAndPath("revenantprotocol",
                            "gameplay/reliquary/" + (haunted ? "haunted" : "faded")));
            chest.setLootTable(table, level.getRandom().nextLong() ^ ((long) salt << 41));
        }
    }

    /**
     * Flag 2 sends the change to clients without neighbour block updates.
     */
    private static void set(ServerLevel level, BlockPos pos, Block block) {
        level.setBlock(pos, block.defaultBlockState(), 2);
    }

    private SovereignCourt() {}
}
