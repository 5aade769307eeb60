/*
 * Builds the /sao command tree with Brigadier. Its party, guild, friend, skill and duel branches
 * each end in an Action that gets the calling ServerPlayer and the parsed context. The helpers
 * lit, arg and player wrap each Action into an executes handler through run, and target reads back
 * the argument that player() declares. The real work is done in PartyManager, SocialManager,
 * SwordSkillManager and DuelManager.
 */
package DA.daswordartonmine.common.command;

import DA.daswordartonmine.common.skill.SwordSkillManager;
import DA.daswordartonmine.server.DuelManager;
import DA.daswordartonmine.server.PartyManager;
import DA.daswordartonmine.server.SocialManager;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

/** The /sao command tree; every action answers its player in chat. */
public class SaoCommands {

    /**
     * Lets an action throw CommandSyntaxException, so it can call target(c) and leave that
     * exception to pass up to the dispatcher.
     */
    private interface Action {
        void run(ServerPlayer p, CommandContext<CommandSourceStack> c) throws CommandSyntaxException;
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Guild names use greedyString, which takes the rest of the line: "/sao guild create
        // Knights of Blood" yields the name "Knights of Blood". Skill ids use word, which stops at
        // the first space, so "/sao skill slash extra" does not match this tree.
        dispatcher.register(Commands.m_82127_("sao")
            .then(Commands.m_82127_("party")
                .then(lit("create", (p, c) -> PartyManager.create(p)))
                .then(Commands.m_82127_("invite").then(player((p, c) -> PartyManager.invite(p, target(c)))))
                .then(lit("leave", (p, c) -> PartyManager.leave(p)))
                .then(lit("disband", (p, c) -> PartyManager.disband(p))))
            .then(Commands.m_82127_("guild")
                .then(Commands.m_82127_("create").then(arg("name", StringArgumentType.greedyString(),
                        (p, c) -> SocialManager.createGuild(p, StringArgumentType.getString(c, "name")))))
                .then(Commands.m_82127_("join").then(arg("name", StringArgumentType.greedyString(),
                        (p, c) -> SocialManager.joinGuild(p, StringArgumentType.getString(c, "name")))))
                .then(lit("leave", (p, c) -> SocialManager.leaveGuild(p))))
            .then(Commands.m_82127_("friend")
                .then(Commands.m_82127_("add").then(player((p, c) -> SocialManager.friend(p, target(c), true))))
                .then(Commands.m_82127_("remove").then(player((p, c) -> SocialManager.friend(p, target(c), false)))))
            .then(Commands.m_82127_("skill").then(arg("id", StringArgumentType.word(),
                    (p, c) -> SwordSkillManager.executeSkill(p, StringArgumentType.getString(c, "id")))))
            // Brigadier prefers a matching literal child, so "accept" and "decline" are never read as names.
            .then(Commands.m_82127_("duel")
                .then(lit("accept", (p, c) -> DuelManager.respond(p, true)))
                .then(lit("decline", (p, c) -> DuelManager.respond(p, false)))
                .then(player((p, c) -> DuelManager.challenge(p, target(c))))));
    }

    /**
     * Adapts an Action to Brigadier's Command. It resolves the source's player with m_81375_, runs
     * the action, and returns 1 as the success count. A CommandSyntaxException thrown by the
     * action passes through unchanged.
     */
    private static Command<CommandSourceStack> run(Action a) {
        return c -> {
            a.run(c.getSource().m_81375_(), c);
            return 1;
        };
    }

    /**
     * A literal node that runs its action when typed with nothing after it.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> lit(String name, Action a) {
        return Commands.m_82127_(name).executes(run(a));
    }

    /**
     * A required argument node named name. It runs its action once the argument parses, and the
     * action reads the value back under that same name.
     */
    private static <T> RequiredArgumentBuilder<CommandSourceStack, T> arg(String name, ArgumentType<T> type, Action a) {
        return Commands.m_82129_(name, type).executes(run(a));
    }

    /**
     * Every player argument is named "player", which is the exact name target looks up, so the two
     * strings must stay in step.
     */
    private static RequiredArgumentBuilder<CommandSourceStack, ?> player(Action a) {
        return arg("player", EntityArgument.m_91466_(), a);
    }

    /**
     * Works only inside actions built with player(), the one place a "player" argument is
     * declared.
     */
    private static ServerPlayer target(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        return EntityArgument.m_91474_(c, "player");
    }
}
