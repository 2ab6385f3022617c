// GeckoLib stand-in.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> {
    private final GeoModel<T> model;
    private final List<BlockAndItemGeoLayer<T>> renderLayers = new ArrayList<>();

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public void addRenderLayer(BlockAndItemGeoLayer<T> renderLayer) { renderLayers.add(renderLayer); }

    public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    @Override
    public void render(T entity, PoseStack poseStack, MultiBufferSource bufferSource) {
        load(model.getAnimationResource(entity));
        load(getTextureLocation(entity));
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getManager().getAnimationControllers().values()) {
            controller.process(entity.getDeltaMovement().horizontalDistanceSqr() > 1.0E-7);
        }
        // Every quoted name field in the model file's text counts as a bone, and only the layers
        // are called for each, in file order; no model geometry is drawn, unlike GeckoLib.
        Matcher bones = Pattern.compile("\"name\": \"([^\"]*)\"").matcher(load(model.getModelResource(entity)));
        while (bones.find()) {
            for (BlockAndItemGeoLayer<T> layer : renderLayers) layer.renderForBone(poseStack, entity, new GeoBone(bones.group(1)), bufferSource);
        }
    }

    private static String load(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        return new Scanner(GeoEntityRenderer.class.getClassLoader().getResourceAsStream(path)).useDelimiter("\\A").next();
    }
}
