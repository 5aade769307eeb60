// Stand-in for the host (Minecraft 1.20.1 / Forge 47): what moves an entity; the mod moves players by themselves.
package net.minecraft.world.entity;

public enum MoverType { SELF }
