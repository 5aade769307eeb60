/*
 * Copies a player's SaoPlayerData into eleven ints plus title and cursor-colour strings and writes
 * them in a fixed order. On the client, each matching ClientSaoData field is overwritten. Position
 * alone ties an int to its meaning, so the array built in the first constructor, the count read in
 * the second and the indices used in handle must stay aligned.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.common.capability.SaoPlayerCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: a full snapshot of the player's SAO data for ClientSaoData.
 */
public class PacketSyncSaoData {

    // level, xp, totalXp, mobKills, playerKills, deaths, strength, agility, vitality, skillPoints,
    // xpToNextLevel, in that order on both sides.
    private final int[] values;
    /**
     * Limited to 64 characters on both write and read.
     */
    private final String title;
    private final String cursorColor;

    public PacketSyncSaoData(SaoPlayerCapability.SaoPlayerData d) {
        // The index order here is the wire layout. Adding a stat means appending it here, raising
        // the count read below, and assigning the new index in handle.
        this.values = new int[] { d.getLevel(), d.getXp(), d.getTotalXp(), d.getMobKills(), d.getPlayerKills(),
                d.getDeaths(), d.getStrength(), d.getAgility(), d.getVitality(), d.getSkillPoints(), d.getXpToNextLevel() };
        this.title = d.getTitle();
        this.cursorColor = d.getCursorColor();
    }

    public PacketSyncSaoData(FriendlyByteBuf buf) {
        // The count of 11 is fixed and not sent, so it must equal the number of values the other
        // constructor puts in the array.
        this.values = new int[11];
        for (int i = 0; i < values.length; i++) values[i] = buf.readInt();
        this.title = buf.m_130136_(64);
        this.cursorColor = buf.m_130136_(16);
    }

    public void encode(FriendlyByteBuf buf) {
        // Nothing precedes the values, so the receiver depends entirely on the fixed count.
        for (int v : values) buf.writeInt(v);
        buf.m_130072_(title, 64);
        // Limited to 16 characters, so any cursor colour name must fit.
        buf.m_130072_(cursorColor, 16);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // Every field is replaced inside one queued task, so all of them change together on
            // the game thread.
            ClientSaoData.level = values[0];
            ClientSaoData.xp = values[1];
            ClientSaoData.totalXp = values[2];
            ClientSaoData.mobKills = values[3];
            ClientSaoData.playerKills = values[4];
            ClientSaoData.deaths = values[5];
            ClientSaoData.strength = values[6];
            ClientSaoData.agility = values[7];
            ClientSaoData.vitality = values[8];
            ClientSaoData.skillPoints = values[9];
            ClientSaoData.xpToNextLevel = values[10];
            ClientSaoData.title = title;
            ClientSaoData.cursorColor = cursorColor;
        });
        context.setPacketHandled(true);
    }
}
