// Stand-in for Forge's net.minecraftforge.client.event.RegisterGuiOverlaysEvent, written from this mod's calls.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final String modId;
    private final List<NamedGuiOverlay> aboveAll = new ArrayList<>();

    // Overlay ids are given in the namespace of the mod whose listeners receive the event.
    public RegisterGuiOverlaysEvent(String modId) {
        this.modId = modId;
    }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        // Duplicates are kept here; Forge rejects an id registered twice.
        aboveAll.add(new NamedGuiOverlay(new ResourceLocation(modId, id), overlay));
    }

    public List<NamedGuiOverlay> getAboveAll() {
        return aboveAll;
    }
}
