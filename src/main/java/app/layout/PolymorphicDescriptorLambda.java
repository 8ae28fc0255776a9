/*
 * Three behaviours are selected by kind. Kinds 0 and 1 place the captured t_2 at 0, 0 through
 * t_2.a_2.h or t_2.a_2.f. Any other kind adds two elements, "type" and "value", to a kv.a_2
 * builder from a captured iv.d_2, then gives the builder that serializer's b list.
 */
package app.layout;

import androidx.compose.ui.layout.t_2;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

import descriptors.w1_2;

public final class PolymorphicDescriptorLambda implements wr.l_2 {
	public final int kind;
	/**
	 * Holds a t_2 for kinds 0 and 1 and an iv.d_2 otherwise; a mismatch with kind fails with
	 * ClassCastException.
	 */
	public final Object captured;

	public PolymorphicDescriptorLambda(Object captured, int kind) {
		this.kind = kind;
		this.captured = captured;
	}

	@Override
	public final Object i(Object obj) {
		int kind = this.kind;
		Object obj2 = this.captured;
		switch (kind) {
			case 0:
				t_2.a_2 scope = (t_2.a_2) obj;
				t_2.a_2.h(scope, (t_2) obj2, 0, 0);
				return ir.e0_2.a;
			case 1:
				t_2.a_2 scope2 = (t_2.a_2) obj;
				t_2.a_2.f(scope2, (t_2) obj2, 0, 0);
				return ir.e0_2.a;
			default:
				iv.d_2 serializer = (iv.d_2) obj2;
				kv.a_2 serialDescriptorBuilder = (kv.a_2) obj;
				xr.m_2.e(serialDescriptorBuilder, "$this$buildSerialDescriptor");
				serialDescriptorBuilder.a("type", w1_2.b, false);
				// The serial name of the "value" element is built from serializer.a.q(); for
				// example, if q() returns "Shape", the name is
				// "kotlinx.serialization.Polymorphic<Shape>".
				serialDescriptorBuilder.a("value", kv.h_2.d("kotlinx.serialization.Polymorphic<" + serializer.a.q() + ">", kv.i.a_2.a, new SerialDescriptor[0]), false);
				List list = serializer.b;
				xr.m_2.e(list, "<set-?>");
				// This is a reference assignment, so the builder and the serializer share the same
				// List object.
				serialDescriptorBuilder.b = list;
				return ir.e0_2.a;
		}
	}
}
