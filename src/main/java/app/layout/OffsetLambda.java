package app.layout;

public final class OffsetLambda implements wr.p_2 {
	public final c1.c_2.a_2 alignment;

	public OffsetLambda(c1.c_2.a_2 alignment) {
		this.alignment = alignment;
	}

	@Override
	public final Object o(Object obj, Object obj2) {
		w2.k_2 size = (w2.k_2) obj;
		w2.l_2 layoutDirection = (w2.l_2) obj2;
		// The width is the high 32 bits of the packed size. The low half is not read here.
		int width = (int) (size.a >> 32);
		// x in the high 32 bits, y (always 0) in the low 32 bits
		long offset = (long) this.alignment.a(0, width, layoutDirection) << 32 | 0 & 0xffffffffL;
		return new w2.i(offset);
	}
}
