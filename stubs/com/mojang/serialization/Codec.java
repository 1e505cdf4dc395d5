// Stand-in for Mojang's com.mojang.serialization.Codec (DataFixerUpper): how a value is read from and written to data. The stand-in reads no data packs, so a codec only stands for its type.
package com.mojang.serialization;

import java.util.function.Supplier;

public interface Codec<A> {
	/** The codec of a value with no settings: whatever it reads gives the supplied value. */
	static <A> Codec<A> unit(Supplier<A> value) {
		// The supplier is never called here, whereas DataFixerUpper's unit codec decodes any input
		// to the supplied value.
		return new Codec<A>() {
		};
	}
}
