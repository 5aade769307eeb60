// Stand-in for the host (Minecraft 1.20.1 / Forge 47): whether the mouse is grabbed by the game view.
package net.minecraft.client;

public class MouseHandler {
    public boolean grabbed; // host: set when no screen is open in a world

    public void m_91602_() { grabbed = false; } // releaseMouse

    public boolean m_91600_() { return grabbed; } // isMouseGrabbed
}
