// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the server's flat level: ticks entities, lets players pick up items, records particles sent and sounds played.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public final List<SentParticle> sentParticles = new ArrayList<>();
    public record SentParticle(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public record PlayedSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override public MinecraftServer m_7654_() { return server; }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        sentParticles.add(new SentParticle(type, x, y, z, count, dx, dy, dz, speed));
        // Returns the requested count; Minecraft's sendParticles sends to nearby players and
        // returns how many received it.
        return count;
    }

    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound: from the block's centre
        // The player argument is ignored here; Minecraft leaves that player out of the broadcast.
        playedSounds.add(new PlayedSound(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch));
    }

    /** Host: ticks every entity; a living player within about a block of an item picks it up unless the pickup event is cancelled. */
    public void tick() {
        allEntities.removeIf(Entity::m_213877_);
        for (Entity e : entities()) {
            e.tick();
            if (e instanceof ItemEntity item)
                for (Entity o : entities())
                    if (o instanceof Player p && p.m_6084_() && item.m_6084_() && p.m_20191_().inflate(1, 0.5, 1).intersects(item.m_20191_())
                            && !MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(p, item))) {
                        p.m_150109_().m_36054_(item.m_32055_());
                        if (item.m_32055_().m_41619_()) item.m_146870_();
                    }
        }
        gameTime++;
    }
}
