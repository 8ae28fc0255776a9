/*
 * Calls a on the captured c1.c_2 with 0L, the packed a of the w2.k_2 argument and the w2.l_2
 * argument, and wraps the long result in w2.i.
 */
package app.layout;

public final class MeasureLambda implements wr.p_2 {
	public final c1.c_2 alignment;

	public MeasureLambda(c1.c_2 alignment) {
		this.alignment = alignment;
	}

	@Override
	public final Object o(Object obj, Object obj2) {
		return new w2.i(this.alignment.a(0L, ((w2.k_2) obj).a, (w2.l_2) obj2));
	}
}
