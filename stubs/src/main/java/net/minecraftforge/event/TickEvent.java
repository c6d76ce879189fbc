// Stand-in for Forge's TickEvent (not Forge's code): the client tick, posted at the start and end of each tick.
package net.minecraftforge.event;

public abstract class TickEvent {
    public enum Phase { START, END }
    public final Phase phase;
    protected TickEvent(Phase phase) { this.phase = phase; }
    public static class ClientTickEvent extends TickEvent { public ClientTickEvent(Phase phase) { super(phase); } }
}
