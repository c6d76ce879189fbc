// Stand-in for DataFixerUpper's Codec (not the library's code): converts a value to and from an NBT tag.
package com.mojang.serialization;

import java.util.function.Function;
import net.minecraft.nbt.Tag;

public interface Codec<A> {
	Tag encode(A value);
	A decode(Tag tag);
	default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
		Codec<A> self = this;
		return new Codec<>() { public Tag encode(B v) { return self.encode(from.apply(v)); } public B decode(Tag t) { return to.apply(self.decode(t)); } };
	}
}
