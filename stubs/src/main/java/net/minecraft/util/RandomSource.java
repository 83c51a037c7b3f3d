// Stand-in for Minecraft's net.minecraft.util.RandomSource, written from this mod's calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int m_188503_(int bound);

    float m_188501_();

    double m_188500_();

    /**
     * Wraps java.util.Random here; Minecraft's create() returns its own generator.
     */
    static RandomSource m_216327_() {
        return wrap(new Random());
    }

    private static RandomSource wrap(Random random) {
        return new RandomSource() {
            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float m_188501_() {
                return random.nextFloat();
            }

            @Override
            public double m_188500_() {
                return random.nextDouble();
            }
        };
    }
}
