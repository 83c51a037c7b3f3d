// Stand-in for Forge's net.minecraftforge.eventbus.api.Event, written from this mod's calls.
package net.minecraftforge.eventbus.api;

public abstract class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Any event can be cancelled here; Forge throws unless the event is cancelable.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
