// Stand-in for the host (Minecraft 1.20.1 / Forge 47): who runs a command (a player) and where its feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }


    /** sendSuccess */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored here; in Minecraft a true value also relays the message to
        // operators.
        if (player != null) player.m_213846_(message.get());
    }

    /** sendFailure: shown red */
    public void m_81352_(Component message) {
        if (player != null) player.m_213846_(Component.m_237113_("\u00A7c" + message.getString()));
    }


    /** getServer */
    public MinecraftServer m_81377_() { return ServerLifecycleHooks.getCurrentServer(); }

}
