// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean isClientSide = false;
    public final List<SoundEvent> sounds = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        // Every non-air block counts, torches included, and an empty column gives -64; Minecraft's
        // motion-blocking heightmap skips blocks like torches that neither block motion nor hold
        // fluid.
        int y = blocks.entrySet().stream().filter(e -> e.getKey().getX() == pos.getX() && e.getKey().getZ() == pos.getZ() && !e.getValue().isAir()).mapToInt(e -> e.getKey().getY() + 1).max().orElse(-64);
        return new BlockPos(pos.getX(), y, pos.getZ());
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.getBoundingBox().intersects(box)).filter(predicate).toList();
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
    }
}
