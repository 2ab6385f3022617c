// Minecraft stand-in.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();

    /**
     * Only records goals; nothing here selects or runs them.
     */
    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    public List<WrappedGoal> getAvailableGoals() { return availableGoals; }

    public record WrappedGoal(int priority, Goal goal) {
    }
}
