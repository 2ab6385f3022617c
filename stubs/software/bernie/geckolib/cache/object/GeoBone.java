// GeckoLib stand-in.
package software.bernie.geckolib.cache.object;

/**
 * Holds only a name, while GeckoLib's GeoBone also keeps pivots, rotation and cubes.
 */
public record GeoBone(String getName) {
}
