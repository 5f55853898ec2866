// Stand-in for the host's net.minecraft.core.Direction, written for this mod's calls.
package net.minecraft.core;

public enum Direction {
    DOWN(1, -1, Axis.Y, 0, -1, 0), UP(0, -1, Axis.Y, 0, 1, 0), NORTH(3, 2, Axis.Z, 0, 0, -1),
    SOUTH(2, 0, Axis.Z, 0, 0, 1), WEST(5, 1, Axis.X, -1, 0, 0), EAST(4, 3, Axis.X, 1, 0, 0);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final int opposite, data2d, stepX, stepZ;
    final int stepY;
    private final Axis axis;

    Direction(int opposite, int data2d, Axis axis, int stepX, int stepY, int stepZ) {
        this.opposite = opposite; this.data2d = data2d; this.axis = axis; this.stepX = stepX; this.stepY = stepY; this.stepZ = stepZ;
    }

    public static Direction m_122372_(float x, float y, float z) {
        Direction best = NORTH;
        float max = Float.MIN_VALUE;
        for (Direction d : values()) {
            float dot = x * d.stepX + y * d.stepY + z * d.stepZ;
            if (dot > max) { max = dot; best = d; }
        }
        return best;
    }
    public static Direction m_122407_(int value) { return BY_2D[Math.abs(value % 4)]; }
    public int m_122416_() { return data2d; }
    public Direction m_122424_() { return values()[opposite]; }
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }
    public int m_122429_() { return stepX; }
    public int m_122431_() { return stepZ; }
    public Direction.Axis m_122434_() { return axis; }
    public float m_122435_() { return (float) ((data2d & 3) * 90); }

    public enum Axis {
        X, Y, Z;
        public boolean m_122479_() { return this != Y; }
    }
}
