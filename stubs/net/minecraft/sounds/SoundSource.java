// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the sound categories in use.
package net.minecraft.sounds;

public enum SoundSource { MASTER, MUSIC, PLAYERS }
