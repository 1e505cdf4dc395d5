// Stand-in for Forge's net.minecraftforge.common.PlantType: the kind of ground a plant needs.
package net.minecraftforge.common;

/**
 * Forge defines five types besides these two.
 */
public final class PlantType {
	/** Grass or dirt. */
	public static final PlantType PLAINS = new PlantType("plains");
	/** Grass or dirt beside water. */
	public static final PlantType BEACH = new PlantType("beach");
	private final String name;

	private PlantType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
