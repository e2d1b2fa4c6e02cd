/*
 * Declares the two game modes, TARGET and MATH, as enum constants.
 */
package balance.game;

public enum GameMode
{
    TARGET, MATH
}
