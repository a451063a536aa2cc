/*
 * Wraps a list of type attribute translators in one holder object.
 */
package types.translators

import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator

class TranslatorHolder(val translators : List<TypeAttributeTranslator>) {

}
