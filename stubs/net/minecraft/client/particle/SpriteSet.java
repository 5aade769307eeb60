// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a particle's sprites (no textures in the stand-in).
package net.minecraft.client.particle;

public interface SpriteSet {}
