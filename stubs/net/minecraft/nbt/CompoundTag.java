// Stand-in for the host (Minecraft 1.20.1 / Forge 47): named NBT values (ints, longs, strings); a missing key reads as 0 or "".
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> map = new HashMap<>();
    public void m_128405_(String key, int v) { map.put(key, v); } // putInt
    public int m_128451_(String key) { return map.get(key) instanceof Number n ? n.intValue() : 0; } // getInt
    public void m_128356_(String key, long v) { map.put(key, v); } // putLong
    public long m_128454_(String key) { return map.get(key) instanceof Number n ? n.longValue() : 0; } // getLong
    public void m_128359_(String key, String v) { map.put(key, v); } // putString
    public String m_128461_(String key) { return map.get(key) instanceof String s ? s : ""; } // getString
    public boolean m_128441_(String key) { return map.containsKey(key); } // contains

    public CompoundTag m_6426_() { // copy
        CompoundTag c = new CompoundTag();
        c.map.putAll(map);
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }
}
