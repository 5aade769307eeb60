// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a player on the server; its item cooldowns count down with the server tick; it teleports within the one level.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, GameProfile profile) { super(level, profile); }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); } // serverLevel

    /**
     * Ignores the level, unlike Minecraft, which can move the player to another level.
     */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) { // teleportTo a level: the host has one
        m_6021_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    @Override
    public void tick() {
        super.tick();
        m_36335_().tick();
    }
}
