// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the command tree; parses a line and runs its command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    /** input without the slash; unknown, incomplete or malformed -> CommandSyntaxException. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        ArgumentBuilder<S, ?> node = find(root, new StringReader(input), args);
        return node.command.run(new CommandContext<>(source, args));
    }

    /** The node the input ends on (it has a command); tries each child in order. */
    private ArgumentBuilder<S, ?> find(ArgumentBuilder<S, ?> node, StringReader r, Map<String, Object> args)
            throws CommandSyntaxException {
        // Brigadier parses each relevant branch and keeps the best parse, but this stub returns
        // the first child, in registration order, whose path ends on a node with a command.
        int start = r.getCursor();
        CommandSyntaxException err = null;
        for (ArgumentBuilder<S, ?> child : node.children) {
            Map<String, Object> a = new HashMap<>(args);
            try {
                if (child.parse(r, a)) {
                    ArgumentBuilder<S, ?> found = null;
                    if (!r.canRead()) found = child.command != null ? child : null;
                    else if (r.peek() == ' ') {
                        r.setCursor(r.getCursor() + 1);
                        found = find(child, r, a);
                    }
                    if (found != null) {
                        args.putAll(a);
                        return found;
                    }
                }
            } catch (CommandSyntaxException e) {
                if (err == null) err = e;
            }
            r.setCursor(start);
        }
        throw err != null ? err : new CommandSyntaxException("Unknown or incomplete command");
    }
}
