// Stand-in for the host (Minecraft 1.20.1 / Forge 47): word and greedy (rest of line) arguments.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) { this.greedy = greedy; }

    public static StringArgumentType word() { return new StringArgumentType(false); }

    public static StringArgumentType greedyString() { return new StringArgumentType(true); }

    public static String getString(CommandContext<?> ctx, String name) { return ctx.getArgument(name, String.class); }

    @Override
    public String parse(StringReader r) throws CommandSyntaxException {
        if (greedy) {
            String s = r.getRemaining();
            r.setCursor(r.getCursor() + s.length());
            return s;
        }
        // Brigadier's word() accepts only letters, digits and _ - . +, but here any characters up
        // to a space are read.
        return r.readUnquotedString();
    }
}
