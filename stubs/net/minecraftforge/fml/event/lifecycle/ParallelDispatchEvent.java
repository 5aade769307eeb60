// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a setup event; queued work runs at once (one thread).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    /**
     * Forge defers the work and returns a CompletableFuture; here it runs at once and returns
     * nothing.
     */
    public void enqueueWork(Runnable work) { work.run(); }
}
