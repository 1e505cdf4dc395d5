/*
 * Its method body is empty: a call neither reads the map nor has any effect.
 */
package lorsafen.procedures;

import java.util.Map;

/**
 * Runs when Son Gohan dies. Its callers hand it an empty, unmodifiable map, so it has nothing to read and does nothing.
 */
public class SonGohanAlMorirProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
	}
}
