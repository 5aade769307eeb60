/*
 * Sends a full snapshot of the party from server to client, where it replaces
 * ClientSaoData.partyMembers. The member count is written first, followed by each member's name,
 * healthPercent, level and isDead in a fixed order. The decoding constructor reads them back in
 * that order to rebuild MemberData objects, and the handler copies those into PartyMemberInfo
 * entries on the main thread.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PacketPartyUpdate {

    public static class MemberData {
        public String name;
        public float healthPercent;
        public int level;
        public boolean isDead;

        public MemberData(String name, float healthPercent, int level, boolean isDead) {
            this.name = name;
            this.healthPercent = healthPercent;
            this.level = level;
            this.isDead = isDead;
        }
    }

    private final List<MemberData> members;

    public PacketPartyUpdate(List<MemberData> members) {
        this.members = members;
    }

    public PacketPartyUpdate(FriendlyByteBuf buf) {
        // The count is the value encode wrote. An empty party sends 0, which gives an empty list
        // and, once handled, empties the client list.
        int size = buf.readInt();
        this.members = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String name = buf.m_130136_(64);
            float hp = buf.readFloat();
            int level = buf.readInt();
            boolean isDead = buf.readBoolean();
            this.members.add(new MemberData(name, hp, level, isDead));
        }
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(members.size());
        for (MemberData m : members) {
            // The 64 here must match the 64 passed in the decoding constructor.
            buf.m_130072_(m.name, 64);
            buf.writeFloat(m.healthPercent);
            buf.writeInt(m.level);
            buf.writeBoolean(m.isDead);
        }
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Clearing first makes each packet a full replacement, so members missing from this
            // snapshot disappear from the client view.
            ClientSaoData.partyMembers.clear();
            for (MemberData m : members) {
                ClientSaoData.partyMembers.add(new ClientSaoData.PartyMemberInfo(m.name, m.healthPercent, m.level, m.isDead));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
