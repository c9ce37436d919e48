package com.kx.box;

/**
 * The game's fixed numbers.
 */
public class ConstValue {
	/** Seconds a press blocks a second press on the same button. */
	public static float pressDelay = 0.3f;
	/** Lives at the start of a level. */
	public static int LifeCount = 1;
	/**
	 * realLevelId is sized from this once, when the class loads, so changing it later does not
	 * resize that array.
	 */
	public static int levelSum = 24;
	/** The level number shown and logged for each level id 1..levelSum (filled by ConfigTool). */
	public static int[] realLevelId = new int[levelSum + 1];
	/** Gems of the first save-me; each further one in the same level costs twice the last. */
	public static int gemCast = 10;
	public static int workOutCast = 5;
	public static int tuneCast = 5;
	public static int shieldCast = 5;
	/** Every achievement id the game can reach. */
	public static int[] achievements = { 1, 2, 4, 5, 6, 7, 8, 9, 17 };
}
