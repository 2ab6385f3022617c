/*
 * Points GeckoLib at Willie's geometry, texture and animation files in the raltadex resources.
 * Each method ignores the entity passed in, so every Willie uses the same three files.
 */
package org.raltadex.client;

import net.minecraft.resources.ResourceLocation;

import org.raltadex.entity.WillieEntity;

import software.bernie.geckolib.model.GeoModel;

public class WillieModel extends GeoModel<WillieEntity> {

    @Override
    public ResourceLocation getModelResource(WillieEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("raltadex", "geo/willie.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WillieEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("raltadex", "textures/model/entity/willie.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WillieEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("raltadex", "animations/willie.animation.json");
    }
}
