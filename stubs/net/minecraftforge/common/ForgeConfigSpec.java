// Stand-in for the host (Minecraft 1.20.1 / Forge 47): config values, held in memory at their defaults.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public Builder comment(String... lines) { return this; }

        public Builder push(String path) { return this; }

        public Builder pop() { return this; }

        public BooleanValue define(String name, boolean def) { return new BooleanValue(def); }

        /**
         * min and max are ignored here; Forge corrects an out-of-range value to the default.
         */
        public IntValue defineInRange(String name, int def, int min, int max) { return new IntValue(def); }

        public DoubleValue defineInRange(String name, double def, double min, double max) { return new DoubleValue(def); }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T def) { value = def; }

        public T get() { return value; }

        public void set(T v) { value = v; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean d) { super(d); } }

    public static class IntValue extends ConfigValue<Integer> { IntValue(int d) { super(d); } }

    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(double d) { super(d); } }
}
