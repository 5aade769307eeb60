// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a flat world (grass top at y=64, stone below, plains) and its entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    private static final BlockState AIR = new BlockState(new MapColor(0)), GRASS = new BlockState(new MapColor(0x7FB238)),
            STONE = new BlockState(new MapColor(0x707070));
    private static final Holder<Biome> PLAINS = new Holder<>(new ResourceKey<>(new ResourceLocation("plains")));
    public final boolean f_46443_; // isClientSide
    protected final List<Entity> allEntities = new ArrayList<>();
    protected long gameTime;
    protected Level(boolean isClientSide) { f_46443_ = isClientSide; }
    public long m_46467_() { return gameTime; } // getGameTime
    /**
     * The spawn is fixed here, whereas Minecraft reads it from the level's saved data.
     */
    public BlockPos m_220360_() { return new BlockPos(0, 65, 0); } // getSharedSpawnPos

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {} // playSound: ServerLevel records it for its clients

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) { // getEntities
        return entities().stream().filter(e -> e != except && e.m_20191_().intersects(box) && filter.test(e)).toList();
    }

    @Nullable
    public Entity m_6815_(int id) { // getEntity
        for (Entity e : entities()) if (e.m_19879_() == id) return e;
        return null;
    }

    /**
     * This always gives 65 here, whatever the heightmap type or column, unlike Minecraft, which
     * reads the chunk's heightmap.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) { return 65; } // getHeight
    public BlockState m_8055_(BlockPos pos) { return pos.m_123342_() > 64 ? AIR : pos.m_123342_() == 64 ? GRASS : STONE; } // getBlockState
    /**
     * This is plains everywhere here, whereas Minecraft looks the biome up at that position.
     */
    public Holder<Biome> m_204166_(BlockPos pos) { return PLAINS; } // getBiome

    @Nullable
    public MinecraftServer m_7654_() { return null; } // getServer
    public boolean m_7967_(Entity e) { return allEntities.add(e); } // addFreshEntity

    /** Host: the live (not removed) entities. */
    public List<Entity> entities() { return allEntities.stream().filter(e -> !e.m_213877_()).toList(); }
}
