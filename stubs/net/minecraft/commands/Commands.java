// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the server's command dispatcher with the vanilla /msg.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // Only /msg is registered, unlike Minecraft's Commands, which registers the whole vanilla
        // set; here targets is a single player by name, not a selector.
        dispatcher.register(m_82127_("msg").then(m_82129_("targets", EntityArgument.m_91466_())
                .then(m_82129_("message", StringArgumentType.greedyString()).executes(c -> {
                    ServerPlayer target = EntityArgument.m_91474_(c, "targets");
                    String text = StringArgumentType.getString(c, "message");
                    String from = c.getSource().m_81375_().m_7755_().getString();
                    // Both whisper lines are plain literal text here, whereas Minecraft sends them
                    // as translatable chat messages.
                    target.m_213846_(Component.m_237113_(from + " whispers to you: " + text));
                    c.getSource().m_288197_(() -> Component.m_237113_(
                            "You whisper to " + target.m_7755_().getString() + ": " + text), false);
                    return 1;
                }))));
    }

    /** literal */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    /** Runs a line (no slash); any failure goes to the source as a red message. */
    public void performCommand(CommandSourceStack src, String line) {
        try {
            dispatcher.execute(line, src);
        } catch (CommandSyntaxException e) {
            src.m_81352_(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            LogUtils.getLogger().error("Command failed: " + line, e);
            src.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command"));
        }
    }
}
