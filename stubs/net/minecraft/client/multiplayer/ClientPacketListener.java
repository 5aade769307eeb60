// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the client's connection; commands run on the server as the local player.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final LocalPlayer player;

    public ClientPacketListener(LocalPlayer player) { this.player = player; }

    public void m_246623_(String command) { // sendCommand (no slash)
        ServerPlayer sp = player.serverPlayer();
        // Runs at once; vanilla sends a command packet.
        sp.m_20194_().runCommand(sp, command);
    }

    // Host plumbing: a chat line from the local player to everyone on the server.
    public void sendChat(String message) {
        ServerPlayer sp = player.serverPlayer();
        Component line = Component.m_237113_("<" + sp.m_7755_().getString() + "> " + message);
        for (ServerPlayer p : sp.m_20194_().m_6846_().m_11314_()) p.m_213846_(line);
    }

    public Collection<PlayerInfo> m_105142_() { // getOnlinePlayers
        List<PlayerInfo> list = new ArrayList<>();
        for (ServerPlayer p : player.serverPlayer().m_20194_().m_6846_().m_11314_())
            list.add(new PlayerInfo(p.m_36316_()));
        return list;
    }
}
