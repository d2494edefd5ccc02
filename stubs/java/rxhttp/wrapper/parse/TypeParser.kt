// Stand-in for RxHttp 2.x (rxhttp, not served by the registry): a Parser that knows the full generic type it produces.
package rxhttp.wrapper.parse

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * types[0] is the type T stands for. With the no-argument constructor it is read from the
 * subclass's declaration, so a subclass or anonymous object must name T concretely, e.g.
 * `object : SomeParser<List<Bean>>() {}`.
 */
abstract class TypeParser<T> : Parser<T> {

    @JvmField
    protected val types: Array<Type>

    protected constructor() {
        val superType = javaClass.genericSuperclass
        require(superType is ParameterizedType) { "${javaClass.name} must name its type argument" }
        types = arrayOf(superType.actualTypeArguments[0])
    }

    constructor(type: Type) {
        types = arrayOf(type)
    }
}
