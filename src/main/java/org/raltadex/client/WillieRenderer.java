/*
 * Draws Willie through GeckoLib using WillieModel and adds a layer that renders the main-hand item
 * at the model bone named "hand". The layer positions the item with extra pose transforms,
 * shrinking block items further, and restores the pose stack after each item.
 */
package org.raltadex.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.raltadex.entity.WillieEntity;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class WillieRenderer extends GeoEntityRenderer<WillieEntity> {

    public WillieRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WillieModel());

        addRenderLayer(new BlockAndItemGeoLayer<WillieEntity>(this) {

            @Override
            protected @Nullable ItemStack getStackForBone(GeoBone bone, WillieEntity animatable) {
                // Only the "hand" bone gets an item; null tells the layer to draw nothing for
                // every other bone.
                return bone.getName().equals("hand") ?
                        animatable.getItemBySlot(EquipmentSlot.MAINHAND) : null;
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, WillieEntity animatable) {
                // Every held item uses the third-person right-hand display transforms.
                return ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack,
                                              WillieEntity animatable, MultiBufferSource bufferSource,
                                              float partialTick, int packedLight, int packedOverlay) {
                // Pushing here and popping below keeps these offsets from leaking into later
                // bones.
                poseStack.pushPose();
                poseStack.translate(0.0, -0.05, 0.0);
                // Lowers the item by 0.05 and tilts it 90 degrees about the X axis to sit in the
                // hand.
                poseStack.mulPose(Axis.XP.rotationDegrees(-90));
                // Block items are drawn at 70 percent size and nudged 0.05 up in the already
                // tilted frame.
                if (stack.getItem() instanceof BlockItem) {
                    float scale = 0.7f;
                    poseStack.scale(scale, scale, scale);
                    poseStack.translate(0.0, 0.05, 0.0);
                }
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource,
                        partialTick, packedLight, packedOverlay);
                poseStack.popPose();
            }
        });
    }

    @Override
    public ResourceLocation getTextureLocation(WillieEntity animatable) {
        // Returns the same texture path WillieModel supplies.
        return ResourceLocation.fromNamespaceAndPath("raltadex", "textures/model/entity/willie.png");
    }
}
