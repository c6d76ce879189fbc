/*
 * Builds a fixed scene around an origin. It first lays a 25 by 21 floor one block below the origin
 * and clears eight blocks above it. It then places a ruined house, a slab table, a snow and hay
 * figure, redstone traces, props and five lamp posts on that floor. Every placement is a fixed
 * offset from the floor base, so the layout is the same each time. The floor base is returned, not
 * the origin.
 */
package dev.prirofen.revenantprotocol.world;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class OathArena {
    public static BlockPos build(ServerLevel level, BlockPos origin) {
        BlockPos base = origin.below();
        for (int x = -12; x <= 12; x++) {
            for (int z = -9; z <= 11; z++) {
                // Gives a repeatable pattern value in 0..10, and floorMod keeps negative
                // coordinates in range. For x=1, z=1: 13+19+1 = 33, and 33 mod 11 = 0, so the
                // block is podzol. The strip where |x| <= 2 is always mud bricks.
                int texture = Math.floorMod(x * 13 + z * 19 + x * z, 11);
                Block floor = Math.abs(x) <= 2 ? Blocks.MUD_BRICKS
                        : texture < 3 ? Blocks.PODZOL : texture == 10 ? Blocks.COARSE_DIRT : Blocks.GRASS_BLOCK;
                level.setBlock(base.offset(x, 0, z), floor.defaultBlockState(), 3);
                // Empties y 1..8 above each floor block so the props sit in open air whatever
                // terrain was there.
                for (int y = 1; y <= 8; y++) level.removeBlock(base.offset(x, y, z), false);
            }
        }

        buildRuinedHouse(level, base.offset(-7, 1, -2));
        buildInvestigationTable(level, base.offset(6, 1, -3));
        buildChalkOutline(level, base.offset(1, 1, 3));
        for (int[] wire : new int[][]{{1,4},{2,5},{3,6},{5,6},{6,7},{8,7}}) {
            level.setBlock(base.offset(wire[0], 1, wire[1]), Blocks.REDSTONE_WIRE.defaultBlockState(), 3);
        }
        level.setBlock(base.offset(-1, 1, 1), Blocks.BARREL.defaultBlockState(), 3);
        level.setBlock(base.offset(0, 1, 0), Blocks.SMITHING_TABLE.defaultBlockState(), 3);
        level.setBlock(base.offset(3, 1, 0), Blocks.SOUL_CAMPFIRE.defaultBlockState(), 3);
        level.setBlock(base.offset(4, 1, 0), Blocks.CAULDRON.defaultBlockState(), 3);
        for (int[] post : new int[][]{{-11,-8},{11,-7},{-10,9},{10,10},{4,-7}}) {
            buildLamp(level, base.offset(post[0], 1, post[1]));
        }
        return base;
    }

    private static void buildRuinedHouse(ServerLevel level, BlockPos corner) {
        for (int x = 0; x <= 8; x++) for (int z = 0; z <= 6; z++) {
            // Only the perimeter of the 9 by 7 rectangle is built; interior cells are skipped.
            if (x != 0 && x != 8 && z != 0 && z != 6) continue;
            // Wall height varies from 2 to 5 per column. For x=1, z=0: 5 mod 4 = 1, so the height
            // is 3, and its top block becomes dark oak planks.
            int height = 2 + Math.floorMod(x * 5 + z * 3, 4);
            for (int y = 0; y <= height; y++) {
                // Leaves the z=0 wall open for its full height where x is 3..5, making a
                // three-wide doorway.
                if (z == 0 && x >= 3 && x <= 5) continue;
                Block wall = y == height ? Blocks.DARK_OAK_PLANKS : Blocks.COBBLESTONE;
                level.setBlock(corner.offset(x, y, z), wall.defaultBlockState(), 3);
            }
        }
        level.setBlock(corner.offset(2, 1, 3), Blocks.BOOKSHELF.defaultBlockState(), 3);
        level.setBlock(corner.offset(6, 1, 3), Blocks.CHEST.defaultBlockState(), 3);
        level.setBlock(corner.offset(4, 1, 5), Blocks.QUARTZ_BLOCK.defaultBlockState(), 3);
    }

    private static void buildInvestigationTable(ServerLevel level, BlockPos center) {
        for (int x = -2; x <= 2; x++) for (int z = -1; z <= 1; z++) {
            level.setBlock(center.offset(x, 0, z), Blocks.SPRUCE_SLAB.defaultBlockState(), 3);
        }
        level.setBlock(center.offset(-1, 1, 0), Blocks.LECTERN.defaultBlockState(), 3);
        level.setBlock(center.offset(1, 1, 0), Blocks.CARTOGRAPHY_TABLE.defaultBlockState(), 3);
        level.setBlock(center.offset(2, 1, 0), Blocks.CANDLE.defaultBlockState(), 3);
    }

    private static void buildChalkOutline(ServerLevel level, BlockPos origin) {
        // Snow is laid on seven points around the centre.
        for (int[] point : new int[][]{{0,0},{1,0},{-1,0},{0,1},{0,-1},{1,1},{-1,1}}) {
            level.setBlock(origin.offset(point[0], 0, point[1]), Blocks.SNOW.defaultBlockState(), 3);
        }
        // This runs after the snow loop, so the redstone replaces the snow at (0,-1).
        level.setBlock(origin.offset(0, 0, -1), Blocks.REDSTONE_WIRE.defaultBlockState(), 3);
        for (int[] point : new int[][]{{-2,-2},{2,-2},{-2,2},{2,2}}) {
            level.setBlock(origin.offset(point[0], 0, point[1]), Blocks.HAY_BLOCK.defaultBlockState(), 3);
        }
    }

    /**
     * Stacks fence, bars and a soul lantern into a three-block post.
     */
    private static void buildLamp(ServerLevel level, BlockPos base) {
        level.setBlock(base, Blocks.DARK_OAK_FENCE.defaultBlockState(), 3);
        level.setBlock(base.above(), Blocks.IRON_BARS.defaultBlockState(), 3);
        level.setBlock(base.above(2), Blocks.SOUL_LANTERN.defaultBlockState(), 3);
    }

    private OathArena() {}
}
