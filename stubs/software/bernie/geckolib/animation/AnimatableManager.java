// GeckoLib stand-in.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;

public record AnimatableManager(Map<String, AnimationController<?>> getAnimationControllers) {
    public AnimatableManager(GeoEntity animatable) {
        this(new LinkedHashMap<>());
        animatable.registerControllers(new ControllerRegistrar(getAnimationControllers));
    }

    public record ControllerRegistrar(Map<String, AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?> controller) {
            controllers.put(controller.getName(), controller);
            return this;
        }
    }
}
