/*
 * Difficulty tiers, listed in the order that rising correct-answer counts reach them.
 */
package balance.game;

public enum Difficulty
{
    START, EASY, START_MEDIUM, MEDIUM, HARD
}
