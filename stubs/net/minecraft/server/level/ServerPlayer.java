// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a player on the server; its item cooldowns count down with the server tick.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, GameProfile profile) { super(level, profile); }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); } // serverLevel

    @Override
    public void tick() {
        super.tick();
        m_36335_().tick();
    }
}
