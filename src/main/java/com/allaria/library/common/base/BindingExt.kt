package com.allaria.library.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

/**
 * The type argument of this object's generic superclasses that is a subclass of [bound], e.g.
 * the VM of BaseVmActivity<VM> or the DB of BaseDbActivity<VM, DB>.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgument(bound: Class<T>): Class<T> {
    // Starts at the direct superclass and walks up; the first match wins. For X :
    // BaseDbActivity<MainVm, MainBinding>, BaseViewModel gives MainVm and ViewDataBinding gives
    // MainBinding.
    var type = javaClass.genericSuperclass
    while (type != null) {
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach { argument ->
                if (argument is Class<*> && bound.isAssignableFrom(argument)) return argument as Class<T>
            }
            // A type-variable argument is not a Class, so the search goes on in the raw class's
            // own superclass.
            type = (type.rawType as Class<*>).genericSuperclass
        } else {
            type = (type as Class<*>).genericSuperclass
        }
    }
    // Reached once the walk passes Object, whose superclass is null.
    throw IllegalStateException("${javaClass.name} names no ${bound.simpleName} type argument")
}

/** Inflates the screen's binding class (its generated static inflate). */
@Suppress("UNCHECKED_CAST")
internal fun <DB : ViewDataBinding> Any.inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): DB {
    val clazz = typeArgument(ViewDataBinding::class.java)
    // The generated static inflate(LayoutInflater, ViewGroup, boolean), invoked with a null
    // receiver because it is static.
    return clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as DB
}
