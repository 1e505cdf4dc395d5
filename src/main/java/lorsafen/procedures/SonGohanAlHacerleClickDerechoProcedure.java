/*
 * The method body is empty, so a call reads nothing from the map and changes nothing anywhere.
 */
package lorsafen.procedures;

import java.util.Map;

/**
 * Runs when a player right-clicks Son Gohan. Its callers hand it an empty, unmodifiable map, so it has nothing to read and
 * does nothing.
 */
public class SonGohanAlHacerleClickDerechoProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
	}
}
