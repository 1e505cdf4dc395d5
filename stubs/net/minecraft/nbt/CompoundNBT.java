// Stand-in for Minecraft's net.minecraft.nbt.CompoundNBT: named values (numbers, strings and nested tags).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundNBT implements INBT {
	private final Map<String, Object> values = new LinkedHashMap<>();

	@Override
	public byte func_74732_a() {
		return 10;
	}

	public INBT func_218657_a(String key, INBT value) {
		// Returns the value just stored, where vanilla returns the previous one; a null value is
		// also stored, where vanilla throws.
		values.put(key, value);
		return value;
	}

	public void func_74774_a(String key, byte value) {
		values.put(key, value);
	}

	public void func_74768_a(String key, int value) {
		values.put(key, value);
	}

	public void func_74778_a(String key, String value) {
		values.put(key, value);
	}

	/** The byte under key, 0 when missing or not a number. */
	public byte func_74771_c(String key) {
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).byteValue() : 0;
	}

	/** The int under key, 0 when missing or not a number. */
	public int func_74762_e(String key) {
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** The string under key, "" when missing or not a string. */
	public String func_74779_i(String key) {
		Object value = values.get(key);
		return value instanceof String ? (String) value : "";
	}

	/** The list under key whose entries are of the given kind; a new empty list when there is none. */
	public ListNBT func_150295_c(String key, int type) {
		Object value = values.get(key);
		if (value instanceof ListNBT) {
			ListNBT list = (ListNBT) value;
			if (list.isEmpty() || list.get(0).func_74732_a() == type)
				return list;
		}
		return new ListNBT();
	}

	@Override
	public String toString() {
		// Prints as a Java map, not in vanilla's SNBT form.
		return values.toString();
	}
}
