// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animation.AnimatableManager;

public record AnimatableInstanceCache(AnimatableManager getManager) {
}
