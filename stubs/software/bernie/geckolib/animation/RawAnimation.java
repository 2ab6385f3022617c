// GeckoLib stand-in.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenPlay(String animationName) { return then(animationName, LoopType.PLAY_ONCE); }
    public RawAnimation thenLoop(String animationName) { return then(animationName, LoopType.LOOP); }
    public RawAnimation thenPlayAndHold(String animationName) { return then(animationName, LoopType.HOLD_ON_LAST_FRAME); }

    public RawAnimation then(String animationName, LoopType loopType) {
        animationList.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() { return animationList; }

    public record Stage(String animationName, LoopType loopType) {
    }

    public enum LoopType { PLAY_ONCE, LOOP, HOLD_ON_LAST_FRAME }
}
