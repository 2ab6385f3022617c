// Minecraft stand-in.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

/**
 * Records draws; Minecraft's MultiBufferSource hands out vertex buffers.
 */
public class MultiBufferSource {
    public final List<Drawn> drawn = new ArrayList<>();

    public record Drawn(ItemStack stack, ItemDisplayContext displayContext, Matrix4f pose) {
    }
}
