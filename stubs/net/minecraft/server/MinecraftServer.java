// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the integrated server: one flat level, the player list, commands, the tick and its tasks, login, logout and respawn.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel level = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final List<TickTask> tasks = new ArrayList<>();
    private final Map<UUID, Map<ResourceLocation, Tag>> savedPlayers = new HashMap<>(); // the players' saved data, for this run
    private final Commands commands;
    private int tickCount;

    public MinecraftServer() {
        ServerLifecycleHooks.setCurrentServer(this);
        commands = new Commands();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public PlayerList m_6846_() { return playerList; } // getPlayerList
    public ServerLevel m_129783_() { return level; } // overworld: the one level
    public void m_6937_(TickTask task) { tasks.add(task); } // tell
    public int m_129921_() { return tickCount; } // getTickCount

    /** Host: one server tick. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (TickTask t : List.copyOf(tasks))
            if (t.tick() <= tickCount) {
                tasks.remove(t);
                t.runnable().run();
            }
        level.tick();
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** Host: a player joins by name (offline UUID) at the spawn point. */
    public ServerPlayer login(String name) { return login(name, p -> {}); }

    /** Host: as login(name), with the player's client connected before PlayerLoggedInEvent, so what the mod sends on login reaches it. */
    public ServerPlayer login(String name, java.util.function.Consumer<ServerPlayer> connect) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer p = new ServerPlayer(level, new GameProfile(id, name));
        // Only capability data comes back; Minecraft also restores position and inventory.
        if (savedPlayers.containsKey(id)) p.loadCaps(savedPlayers.get(id));
        spawn(p);
        connect.accept(p);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }

    /** Host: a player leaves: its capabilities' data is saved by UUID and it is taken off the server. */
    public void logout(ServerPlayer p) {
        // Unlike Minecraft, which writes player data to disk, this is kept only in memory.
        savedPlayers.put(p.m_20148_(), p.saveCaps());
        playerList.m_11314_().remove(p);
        p.m_146870_();
    }

    /** Host: a dead player comes back as a new ServerPlayer (Clone, then PlayerRespawnEvent). */
    public ServerPlayer respawn(ServerPlayer dead) {
        playerList.m_11314_().remove(dead);
        dead.m_146870_();
        ServerPlayer p = new ServerPlayer(level, dead.m_36316_());
        p.setPermissionLevel(dead.permissionLevel());
        p.setCreative(dead.m_7500_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(p, dead, true));
        spawn(p);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p, false));
        return p;
    }

    private void spawn(ServerPlayer p) {
        BlockPos s = level.m_220360_();
        p.setPos(s.m_123341_() + 0.5, s.m_123342_(), s.m_123343_() + 0.5);
        playerList.m_11314_().add(p);
        level.m_7967_(p);
    }

    /** Host: runs a command line (without the slash) as the player. */
    public void runCommand(ServerPlayer p, String line) { commands.performCommand(new CommandSourceStack(p), line); }
}
