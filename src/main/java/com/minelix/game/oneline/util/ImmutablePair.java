package com.minelix.game.oneline.util;

/**
 * Two values that never change, such as the two numbers of a cell id.
 */
public class ImmutablePair<L, R> {
    public final L left;
    public final R right;

    private ImmutablePair(L left, R right) {
        this.left = left;
        this.right = right;
    }

    public static <L, R> ImmutablePair<L, R> of(L left, R right) {
        return new ImmutablePair<>(left, right);
    }
}
