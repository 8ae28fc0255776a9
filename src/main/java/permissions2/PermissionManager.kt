package permissions2

import androidx.lifecycle.q_2
import av.b_2
import av.n1_2
import av.z0_2
import jr.a0_2
import t4.r_2

interface PermissionManager : q_2 {
    /**
     * This state lives on the interface's companion object, so every implementation shares one
     * state and one flow.
     */
    companion object {
        internal val state = n1_2.a(a0_2.s)
        internal val flow = z0_2(state, null)
    }

    fun hasPermissions(vararg permissions: String): Boolean

    fun getPermissions(): Set<String>

    fun requestPermissions(permissions: List<String>)

    fun requestWithRationale(
        context: r_2,
        rationale: RationalePanelConfig,
        settings: SettingsPanelConfig,
        vararg permissions: String
    ): b_2

    fun subscribe(settings: SettingsPanelConfig, vararg permissions: String): b_2
}
