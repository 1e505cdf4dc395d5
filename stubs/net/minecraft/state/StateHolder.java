// Stand-in for Minecraft's net.minecraft.state.StateHolder: an owner plus one value for each of its properties.
package net.minecraft.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class StateHolder<O, S> {
	protected final O field_235892_c_;
	private final Map<Property<?>, Comparable<?>> values;
	private Map<Map<Property<?>, Comparable<?>>, S> table;

	protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
		this.field_235892_c_ = owner;
		this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
	}

	void setTable(Map<Map<Property<?>, Comparable<?>>, S> table) {
		this.table = table;
	}

	public <T extends Comparable<T>> T func_177229_b(Property<T> property) {
		Comparable<?> value = values.get(property);
		if (value == null)
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_235892_c_);
		return property.func_177699_b().cast(value);
	}

	public <T extends Comparable<T>, V extends T> S func_206870_a(Property<T> property, V value) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_235892_c_);
		if (!property.func_177700_c().contains(value))
			throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_235892_c_ + ", it is not an allowed value");
		Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return table.get(changed);
	}

	@Override
	public String toString() {
		// Values print as {name=value, ...}, where vanilla writes [name=value,...] with the
		// values' serialized names.
		return field_235892_c_ + (values.isEmpty() ? "" : values.toString());
	}
}
