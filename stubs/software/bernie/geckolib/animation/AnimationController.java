// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentRawAnimation;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.name = name;
        this.stateHandler = stateHandler;
    }

    public String getName() { return name; }
    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }
    public PlayState process(boolean moving) { return stateHandler.handle(new AnimationState<>(this, moving)); }

    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }

    public record AnimationState<A extends GeoEntity>(AnimationController<A> controller, boolean isMoving) {
        public PlayState setAndContinue(RawAnimation animation) {
            controller.currentRawAnimation = animation;
            return PlayState.CONTINUE;
        }
    }

    public enum PlayState { CONTINUE, STOP }
}
