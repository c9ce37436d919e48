package com.kx.box;

/**
 * Derives the configuration tables from the constants.
 */
public class ConfigTool {
	public static void refreshConfig() {
		// This covers 0..levelSum inclusive, which fits the array's levelSum + 1 slots.
		for (int i = 0; i <= ConstValue.levelSum; i++)
			ConstValue.realLevelId[i] = i;
	}
}
