package app.layout;

public final class SizeLambda implements wr.p_2 {
	public final c1.c_2.b_2 alignment;

	public SizeLambda(c1.c_2.b_2 alignment) {
		this.alignment = alignment;
	}

	@Override
	public final Object o(Object obj, Object obj2) {
		w2.k_2 size = (w2.k_2) obj;
		// The height is the low 32 bits of the packed size. The width is not read.
		int height = (int) (size.a & 0xffffffffL);
		// x (always 0) in the high 32 bits, y in the low 32 bits
		long offset = (long) 0 << 32 | 0xffffffffL & this.alignment.a(0, height);
		return new w2.i(offset);
	}
}
