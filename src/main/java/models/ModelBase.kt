package models

import com.onesignal.common.modeling.l_2
import functions.FactoryFunction

/**
 * Passes the companion factory to l_2, so new instances come from ModelImpl().
 */
open class ModelBase : l_2(ModelBaseFactory) {
    companion object ModelBaseFactory : FactoryFunction<ModelImpl> {
        override fun invoke() = ModelImpl()
    }
}
