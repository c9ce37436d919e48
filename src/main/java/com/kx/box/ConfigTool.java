package com.kx.box;

/**
 * Derives the configuration tables from the constants.
 */
public class ConfigTool {
	public static void refreshConfig() {
		if (ConstValue.realLevelId.length != ConstValue.levelSum + 1)
			ConstValue.realLevelId = new int[ConstValue.levelSum + 1];
		for (int i = 0; i <= ConstValue.levelSum; i++)
			ConstValue.realLevelId[i] = i;
	}
}
