// GeckoLib stand-in.
package software.bernie.geckolib.animation;

import java.util.function.Function;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final Function<AnimationState<T>, PlayState> stateHandler;
    private RawAnimation currentRawAnimation;

    /**
     * The animatable and transitionTickTime are ignored here; GeckoLib blends into a new animation
     * over that many ticks.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, Function<AnimationState<T>, PlayState> stateHandler) {
        this.name = name;
        this.stateHandler = stateHandler;
    }

    public String getName() { return name; }
    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }
    public PlayState process(boolean moving) { return stateHandler.apply(new AnimationState<>(this, moving)); }

    public record AnimationState<A extends GeoEntity>(AnimationController<A> controller, boolean isMoving) {
        public PlayState setAndContinue(RawAnimation animation) {
            controller.currentRawAnimation = animation;
            return PlayState.CONTINUE;
        }
    }

    public enum PlayState { CONTINUE }
}
