/*
 * Stand-in for the outside JSON library's field annotation (not served by any registry): the
 * field's name in JSON, and whether it is written at all.
 */
package com.transsion.json.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TserializedName {
    String name() default "";

    boolean include() default true;
}
