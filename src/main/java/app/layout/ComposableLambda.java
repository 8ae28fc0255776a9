/*
 * Captures the arguments for b0.a0_2.b and makes that call when invoked with a q0.n_2 and an
 * Integer, passing i8.x0_2.d(1573303) as the last argument.
 */
package app.layout;

public final class ComposableLambda implements wr.p_2 {
	public final c1.g_2 modifier;
	public final b0.c_2.d_2 horizontalArrangement;
	public final b0.c_2.k_2 verticalArrangement;
	public final c1.b_2.b_3 alignment;
	public final int itemLimit;
	public final int lineLimit;
	public final y0.d_2 content;

	public ComposableLambda(c1.g_2 modifier, b0.c_2.d_2 horizontalArrangement, b0.c_2.k_2 verticalArrangement, c1.b_2.b_3 alignment, int itemLimit, int lineLimit, y0.d_2 content, int flags) {
		this.modifier = modifier;
		this.horizontalArrangement = horizontalArrangement;
		this.verticalArrangement = verticalArrangement;
		this.alignment = alignment;
		this.itemLimit = itemLimit;
		this.lineLimit = lineLimit;
		this.content = content;
	}

	/**
	 * The second argument must be a non-null Integer: the cast throws ClassCastException for other
	 * types and getClass() throws on null, both before the call below.
	 */
	@Override
	public final Object o(Object obj, Object obj2) {
		((Integer) obj2).getClass();
		// Every invocation repeats the call with the same captured values, so only the q0.n_2
		// argument differs between calls.
		b0.a0_2.b(this.modifier, this.horizontalArrangement, this.verticalArrangement, this.alignment, this.itemLimit, this.lineLimit, this.content, (q0.n_2) obj, i8.x0_2.d(1573303));
		return ir.e0_2.a;
	}
}
