package models

import com.onesignal.common.modeling.SimpleModelStore
import functions.FactoryFunction

/**
 * Passes the companion factory to SimpleModelStore, so new instances come from ModelImpl().
 */
open class ModelBase : SimpleModelStore(ModelBaseFactory) {
    companion object ModelBaseFactory : FactoryFunction<ModelImpl> {
        override fun invoke() = ModelImpl()
    }
}
