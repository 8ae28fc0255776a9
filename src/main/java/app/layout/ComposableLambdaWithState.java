/*
 * Stores the arguments for b0.a0_2.a and makes that call when invoked with a q0.n_2 and a non-null
 * Integer, deriving the last argument from changedFlags.
 */
package app.layout;

public final class ComposableLambdaWithState implements wr.p_2 {
	public final c1.g_2 modifier;
	public final b0.c_2.d_2 horizontalArrangement;
	public final b0.c_2.k_2 verticalArrangement;
	public final b0.k0_2 state;
	public final y0.d_2 content;
	public final int changedFlags;

	public ComposableLambdaWithState(c1.g_2 modifier, b0.c_2.d_2 horizontalArrangement, b0.c_2.k_2 verticalArrangement, b0.k0_2 state, y0.d_2 content, int changedFlags) {
		this.modifier = modifier;
		this.horizontalArrangement = horizontalArrangement;
		this.verticalArrangement = verticalArrangement;
		this.state = state;
		this.content = content;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object o(Object obj, Object obj2) {
		((Integer) obj2).getClass();
		// changedFlags | 1 forces the lowest bit on before i8.x0_2.d sees it; for example 6
		// becomes 7, while 7 stays 7.
		b0.a0_2.a(this.modifier, this.horizontalArrangement, this.verticalArrangement, this.state, this.content, (q0.n_2) obj, i8.x0_2.d(this.changedFlags | 1));
		return ir.e0_2.a;
	}
}
