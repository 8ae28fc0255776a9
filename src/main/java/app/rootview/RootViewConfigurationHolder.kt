package app.rootview

import com.allevan.lorroren.rootview.RootViewConfiguration

class RootViewConfigurationHolder {
    /**
     * Null until a configuration is assigned; readers must handle that.
     */
    var configuration: RootViewConfiguration? = null

    val pool: av.c1_2 = av.e1_2.b(6)
}
