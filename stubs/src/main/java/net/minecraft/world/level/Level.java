// Stand-in for Minecraft's Level (not the game's code): blocks in a map over flat terrain, and entities by id.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.*;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.parse("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.parse("the_nether"));
    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private final boolean clientSide;
    private final Random random = new Random();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected Level(ResourceKey<Level> dimension, DimensionType dimensionType, boolean clientSide) { this.dimension = dimension; this.dimensionType = dimensionType; this.clientSide = clientSide; }
    public boolean isClientSide() { return clientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public DimensionType dimensionType() { return dimensionType; }
    public Random getRandom() { return random; }
    public int getMinY() { return dimensionType.minY(); }
    public int getMaxY() { return dimensionType.minY() + dimensionType.height() - 1; }
    private Block terrain(int y) { if (y == getMinY() || y == getMaxY() && dimensionType.hasCeiling()) return Blocks.BEDROCK; if (dimensionType.hasCeiling()) return y <= 31 || y >= getMaxY() - 7 ? Blocks.NETHERRACK : Blocks.AIR; return y > 63 ? Blocks.AIR : y == 63 ? Blocks.GRASS_BLOCK : y >= 60 ? Blocks.DIRT : Blocks.STONE; }
    public BlockState getBlockState(BlockPos pos) { BlockState state = blocks.get(pos); return state != null ? state : terrain(pos.getY()).defaultBlockState(); }
    /**
     * The flags are ignored and every position is accepted, even outside the build height, where
     * Minecraft's setBlock returns false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); return true; }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    public boolean removeBlock(BlockPos pos, boolean moving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
    /**
     * A new object is made on every call, so nothing set on it is kept, unlike Minecraft, which
     * returns the same block entity for a position each time.
     */
    public BlockEntity getBlockEntity(BlockPos pos) { return getBlockState(pos).getBlock().isContainer() ? new RandomizableContainerBlockEntity() : null; }
    /**
     * The heightmap type is ignored and any non-air block counts as the surface, whereas in
     * Minecraft each heightmap type has its own rule.
     */
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) { for (int y = getMaxY(); y >= getMinY(); y--) if (!getBlockState(pos.atY(y)).isAir()) return pos.atY(y + 1); return pos.atY(getMinY()); }
    public void setDayTime(long time) {}
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {}
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    /**
     * Whether the join event is cancelled is not checked, so the entity is always added and true
     * returned, unlike Forge, where a cancelled event keeps it out.
     */
    public boolean addFreshEntity(Entity entity) { entity.setLevel(this); entities.put(entity.getId(), entity); if (!clientSide) MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)); return true; }
    public void removeEntity(Entity entity) { entities.remove(entity.getId()); }
    public Entity getEntity(int id) { return entities.get(id); }
    public List<Entity> getAllEntities() { return new ArrayList<>(entities.values()); }
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) { return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e)); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) { List<T> found = new ArrayList<>(); for (Entity entity : entities.values()) if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity)); return found; }
    public boolean m_46597_(BlockPos pos, BlockState state) { return setBlockAndUpdate(pos, state); }
    public boolean m_7967_(Entity entity) { return addFreshEntity(entity); }
    public void m_8615_(long time) { setDayTime(time); }
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) { setWeatherParameters(clearTime, weatherTime, raining, thundering); }
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { return getEntities(except, box, filter); }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return getEntitiesOfClass(type, box); }
    public Entity m_6815_(int id) { return getEntity(id); }
}
