/*
 * Six harmony kinds, each holding a fixed harmonyId from 1 to 6 in declaration order.
 */
package app.listeners;

public enum HarmonyType {
    complementary(1), analogous(2), triad(3), split_complementary(4), tetradic(5), square(6);
    
    public final int harmonyId;
    HarmonyType(int id) {
        this.harmonyId = id;
    }
}
