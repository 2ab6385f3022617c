/*
 * Declares the mod's sound events under the "raltadex" namespace, each with an id equal to its
 * field's name string and variable range. REGISTRY is attached to the mod bus by the Raltadex
 * constructor, after which each holder resolves to its registered event.
 */
package org.raltadex;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@SuppressWarnings("unused")
public class WillieSoundRegister {

    public static final DeferredRegister<SoundEvent> REGISTRY =
            DeferredRegister.create(Registries.SOUND_EVENT, "raltadex");

    /**
     * Registers a lazily built event, for example sound("hurt") yields raltadex:hurt.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> sound(String name) {
        return REGISTRY.register(name, () -> SoundEvent.createVariableRangeEvent(
                ResourceLocation.fromNamespaceAndPath("raltadex", name)));
    }

    /**
     * Static fields initialise in textual order, so REGISTRY above must stay first or these calls
     * hit a null register.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> HURT       = sound("hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> WILLIEDIE  = sound("williedie");
    public static final DeferredHolder<SoundEvent, SoundEvent> SCARE      = sound("scare");
    public static final DeferredHolder<SoundEvent, SoundEvent> HUG        = sound("hug");
    public static final DeferredHolder<SoundEvent, SoundEvent> WAKINGUP   = sound("wakingup");
    public static final DeferredHolder<SoundEvent, SoundEvent> FALLASLEEP = sound("fallasleep");
    public static final DeferredHolder<SoundEvent, SoundEvent> WILLIESLEEP = sound("williesleep");
    public static final DeferredHolder<SoundEvent, SoundEvent> EATING     = sound("eating");
}
