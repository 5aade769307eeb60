// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the client's player, mirroring its server player each tick (the host's sync).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener f_108617_ = new ClientPacketListener(this); // connection
    private ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server.m_36316_()); // same name and UUID as its server player
        this.server = server;
        m_146922_(server.m_146908_());
        m_146926_(server.m_146909_());
        sync();
    }

    /**
     * Minecraft sends a respawn request; this stub respawns the server player directly.
     */
    public void m_7583_() { // respawn: the server makes a new player, which this one now shows
        server = server.m_20194_().respawn(server);
        sync();
    }

    // Host plumbing.
    public ServerPlayer serverPlayer() { return server; }

    /** The client's rotation goes to the server; the server's state comes back. */
    public void sync() {
        server.m_146922_(m_146908_());
        server.m_146926_(m_146909_());
        mirror(server);
    }
}
