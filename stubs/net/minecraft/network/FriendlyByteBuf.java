// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a packet's bytes over a Netty buffer, with strings and item stacks.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteBuf buf;
    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }
    public ByteBuf writeInt(int v) { return buf.writeInt(v); }
    public int readInt() { return buf.readInt(); }
    public ByteBuf writeFloat(float v) { return buf.writeFloat(v); }
    public float readFloat() { return buf.readFloat(); }
    public ByteBuf writeDouble(double v) { return buf.writeDouble(v); }
    public double readDouble() { return buf.readDouble(); }
    public ByteBuf writeBoolean(boolean v) { return buf.writeBoolean(v); }
    public boolean readBoolean() { return buf.readBoolean(); }

    public FriendlyByteBuf m_130072_(String s, int maxLength) { // writeUtf
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big: " + s.length() + " > " + maxLength);
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(b.length);
        buf.writeBytes(b);
        return this;
    }

    public String m_130136_(int maxLength) { // readUtf
        // The length prefix is an int, not Minecraft's VarInt, and maxLength goes unchecked here,
        // where Minecraft rejects longer strings.
        byte[] b = new byte[buf.readInt()];
        buf.readBytes(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) { // writeItem: registry name and count
        // No NBT is written, unlike Minecraft's item encoding.
        ResourceLocation id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        m_130072_(id == null ? "" : id.toString(), 256);
        buf.writeInt(stack.m_41613_());
        return this;
    }

    public ItemStack m_130267_() { // readItem
        String id = m_130136_(256);
        int count = buf.readInt();
        return id.isEmpty() ? ItemStack.f_41583_ : new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), count);
    }
}
