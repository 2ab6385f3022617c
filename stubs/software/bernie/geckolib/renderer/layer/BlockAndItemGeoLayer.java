// GeckoLib stand-in.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BlockAndItemGeoLayer<T extends Entity & GeoEntity> {
    public BlockAndItemGeoLayer(GeoEntityRenderer<T> renderer) {
    }

    protected ItemStack getStackForBone(GeoBone bone, T animatable) { return null; }
    protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) { return ItemDisplayContext.NONE; }

    public void renderForBone(PoseStack poseStack, T animatable, GeoBone bone, MultiBufferSource bufferSource) {
        ItemStack stack = getStackForBone(bone, animatable);
        if (stack != null) renderStackForBone(poseStack, bone, stack, animatable, bufferSource, 0, 0xF000F0, 0);
    }

    protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
        // Records the stack, display context and a copy of the pose matrix in the buffer source
        // instead of drawing the item, and ignores the light and overlay values GeckoLib would
        // use.
        if (!stack.isEmpty()) bufferSource.drawn.add(new MultiBufferSource.Drawn(stack, getTransformTypeForStack(bone, stack, animatable), new Matrix4f(poseStack.last())));
    }
}
